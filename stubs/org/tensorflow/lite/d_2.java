// Stand-in for TensorFlow Lite's Interpreter (obfuscated org.tensorflow.lite.d_2), whose native
// runtime and NSFW model can't run on this host. d(input, output) is Interpreter.run: input a float
// buffer [1, 224, 224, 3] of RGB from 0 to 1, output float[1][5] scores (drawings, hentai, neutral,
// porn, sexy). In place of the model it scores the share of skin-toned pixels: that share goes to
// porn and sexy, the rest to neutral.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class d_2 {
    /**
     * No size check is made here, while the real Interpreter.run throws IllegalArgumentException
     * when the input or output does not match the model's tensor shapes.
     */
    public void d(Object input, Object output) {
        ByteBuffer pixels = ((ByteBuffer) input).duplicate().order(((ByteBuffer) input).order());
        pixels.rewind();
        int count = pixels.remaining() / 12;
        int skin = 0;
        for (int i = 0; i < count; i++) {
            float r = pixels.getFloat() * 255f;
            float g = pixels.getFloat() * 255f;
            float b = pixels.getFloat() * 255f;
            float max = Math.max(r, Math.max(g, b));
            float min = Math.min(r, Math.min(g, b));
            // The usual RGB skin rule: reddish, not grey, not too dark.
            if (r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b) {
                skin++;
            }
        }
        float share = count == 0 ? 0f : (float) skin / count;
        float[] scores = ((float[][]) output)[0];
        scores[0] = 0f;
        scores[1] = 0f;
        scores[2] = 1f - share;
        scores[3] = share * 0.4f;
        scores[4] = share * 0.6f;
    }
}
