/*
 * Decides whether a bitmap looks explicit by running it through a TensorFlow Lite model.
 * getInstance builds one shared classifier lazily. classify scales the bitmap to 224 by 224, packs
 * its pixels as normalized RGB floats, runs the interpreter into five scores, and compares the sum
 * of three of them with 0.6. Any throwable along the way gives false.
 */
package app.jalsanex;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class NsfwClassifier {

    public final org.tensorflow.lite.d_2 interpreter;

    public static volatile NsfwClassifier instance;

    /**
     * Written after instance is, and volatile, so a thread that sees true also sees the built
     * instance.
     */
    public static volatile boolean initialized;

    public NsfwClassifier(org.tensorflow.lite.d_2 tfliteInterpreter) {
        this.interpreter = tfliteInterpreter;
    }

    /** The one classifier, with its interpreter built on first use. */
    public static NsfwClassifier getInstance() {
        // The unlocked read skips the lock once the instance is built. The second read inside the
        // lock stops two threads from each building an interpreter.
        if (!initialized) {
            synchronized (NsfwClassifier.class) {
                if (!initialized) {
                    instance = new NsfwClassifier(new org.tensorflow.lite.d_2());
                    initialized = true;
                }
            }
        }
        return instance;
    }

    public static boolean classify(NsfwClassifier nsfwClassifier, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        NsfwScores nsfwScores;
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 224, 224, true);
            Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
            // 224 * 224 pixels, three float channels of 4 bytes each
            ByteBuffer input = ByteBuffer.allocateDirect(602112);
            input.order(ByteOrder.nativeOrder());
            // 50176 is 224 * 224, one int per pixel.
            int[] pixels = new int[50176];
            scaled.getPixels(pixels, 0, 224, 0, 0, 224, 224);
            for (int i = 0; i < 50176; i++) {
                int pixel = pixels[i];
                // Each pixel's red, green and blue bytes become floats from 0 to 1, written in
                // that order, and alpha is dropped. For example, a red byte of 255 gives 1.0 and a
                // red byte of 51 gives 0.2.
                input.putFloat(((float) ((pixel >> 16) & 255)) / 255.0f);
                input.putFloat(((float) ((pixel >> 8) & 255)) / 255.0f);
                input.putFloat(((float) (pixel & 255)) / 255.0f);
            }
            ((Buffer) input).rewind();
            float[][] output = {new float[5]};
            nsfwClassifier.interpreter.d(input, output);
            float[] scores = output[0];
            Float drawings;
            Float hentai;
            Float neutral;
            Float porn;
            Float sexy;
            // getOrNull turns a missing slot into 0, so a shorter output row gives zero scores
            // instead of throwing.
            nsfwScores = new NsfwScores((drawings = ArraysKt.getOrNull(scores, 0)) != null ? drawings.floatValue() : 0.0f,
                    (hentai = ArraysKt.getOrNull(scores, 1)) != null ? hentai.floatValue() : 0.0f,
                    (neutral = ArraysKt.getOrNull(scores, 2)) != null ? neutral.floatValue() : 0.0f,
                    (porn = ArraysKt.getOrNull(scores, 3)) != null ? porn.floatValue() : 0.0f,
                    (sexy = ArraysKt.getOrNull(scores, 4)) != null ? sexy.floatValue() : 0.0f);
        } catch (Throwable th) {
            Log.w("NsfwClassifier", "NSFW classify failed: " + th.getMessage());
            nsfwScores = null;
        }
        // Drawings and neutral are ignored. For example, hentai 0.1, porn 0.3 and sexy 0.25 sum to
        // 0.65 and give true. A failed run counts as not NSFW.
        return nsfwScores != null && nsfwScores.hentai + nsfwScores.porn + nsfwScores.sexy >= 0.6f;
    }
}
