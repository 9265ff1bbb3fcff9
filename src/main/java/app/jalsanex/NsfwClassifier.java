package app.jalsanex;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import arrays.ArrayUtils;
import checks.Strings2;
import config.Config;

public final class NsfwClassifier {

    public final org.tensorflow.lite.d_2 interpreter;

    public static final Config threadConfig = new Config(8, 0);

    public static volatile NsfwClassifier instance;

    public static volatile boolean initialized;

    public NsfwClassifier(org.tensorflow.lite.d_2 tfliteInterpreter) {
        this.interpreter = tfliteInterpreter;
    }

    public static boolean classify(NsfwClassifier nsfwClassifier, Bitmap bitmap) {
        Strings2.checkParameter("bitmap", bitmap);
        NsfwScores nsfwScores;
        try {
            // Input is always scaled to 224 by 224 whatever the source aspect ratio, so the image
            // may be stretched.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 224, 224, true);
            Strings2.checkExpression("createScaledBitmap(...)", createScaledBitmap);
            // 224 * 224 pixels, three float channels of 4 bytes each
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(602112);
            allocateDirect.order(ByteOrder.nativeOrder());
            // 50176 = 224 * 224 pixels, one ARGB int each.
            int[] iArr = new int[50176];
            createScaledBitmap.getPixels(iArr, 0, 224, 0, 0, 224, 224);
            for (int i = 0; i < 50176; i++) {
                int i3 = iArr[i];
                // Each pixel writes R, G, B in that order as floats from 0 to 1; alpha is dropped.
                // For example, 0xFF8040C0 gives 0.502, 0.251, 0.753.
                allocateDirect.putFloat(((float) ((i3 >> 16) & 255)) / 255.0f);
                allocateDirect.putFloat(((float) ((i3 >> 8) & 255)) / 255.0f);
                allocateDirect.putFloat(((float) (i3 & 255)) / 255.0f);
            }
            ((Buffer) allocateDirect).rewind();
            float[][] fArr = {new float[5]};
            nsfwClassifier.interpreter.d(allocateDirect, fArr);
            float[] fArr2 = fArr[0];
            Float drawings;
            Float hentai;
            Float neutral;
            Float porn;
            Float sexy;
            // Any output entry that is missing counts as 0.
            nsfwScores = new NsfwScores((drawings = ArrayUtils.getOrNull(0, fArr2)) != null ? drawings.floatValue() : 0.0f,
                    (hentai = ArrayUtils.getOrNull(1, fArr2)) != null ? hentai.floatValue() : 0.0f,
                    (neutral = ArrayUtils.getOrNull(2, fArr2)) != null ? neutral.floatValue() : 0.0f,
                    (porn = ArrayUtils.getOrNull(3, fArr2)) != null ? porn.floatValue() : 0.0f,
                    (sexy = ArrayUtils.getOrNull(4, fArr2)) != null ? sexy.floatValue() : 0.0f);
        } catch (Throwable th) {
            Log.w("NsfwClassifier", "NSFW classify failed: " + th.getMessage());
            nsfwScores = null;
        }
        // Any throwable, including one from the interpreter, yields false. True only when hentai +
        // porn + sexy reaches 0.6; for example, 0.5 + 0.25 + 0 = 0.75 is flagged. Drawings and
        // neutral never count.
        return nsfwScores != null && nsfwScores.hentai + nsfwScores.porn + nsfwScores.sexy >= 0.6f;
    }
}
