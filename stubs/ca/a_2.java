// Stands in for GPUImage's alpha blend filter (GPUImageAlphaBlendFilter, a two-input filter with a
// mix), under the obfuscated names the frame listener calls: p = mix, o = the mix uniform's
// location, i(location, value) = setFloat, j(bitmap) = setBitmap. Computed on the CPU: the second
// image is stretched over the photo and laid on it by its alpha times the mix.
package ca;

import android.graphics.Bitmap;

import imagefilter.LookupBase;

public final class a_2 extends LookupBase {
    /**
     * Starts at 0, so nothing blends until i sets the mix; GPUImage's mix blend filters start at
     * 0.5.
     */
    public float p;
    public final int o = 1;

    /** kind 0: the alpha blend, the only kind the app builds. */
    public a_2(int kind) {
        if (kind != 0) throw new IllegalArgumentException("No blend filter of kind " + kind);
    }

    public void i(int location, float value) {
        if (location == o) p = value;
    }

    public void j(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    @Override
    public Bitmap apply(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] base = new int[w * h];
        int[] over = new int[w * h];
        image.getPixels(base, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(second, w, h, true).getPixels(over, 0, w, 0, 0, w, h);
        for (int i = 0; i < base.length; i++) {
            float k = (over[i] >>> 24) / 255f * p;
            int out = base[i] & 0xFF000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float b = base[i] >> shift & 0xFF, o = over[i] >> shift & 0xFF;
                out |= Math.round(b + (o - b) * k) << shift;
            }
            base[i] = out;
        }
        return Bitmap.createBitmap(base, w, h, Bitmap.Config.ARGB_8888);
    }
}
