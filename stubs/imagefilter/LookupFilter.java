// Stands in for GPUImage's lookup filter (GPUImageLookupFilter), computed on the CPU: the second
// image is a colour lookup table of 8x8 tiles (512x512 for 64 levels); blue picks the tile (mixing
// the two nearest), red the column and green the row within it.
package imagefilter;

import android.graphics.Bitmap;

public final class LookupFilter extends LookupBase {
    private float intensity;

    /** intensity: how much of the looked-up colour replaces the pixel's (1 = all of it). */
    public LookupFilter(int intensity) {
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public Bitmap apply(Bitmap image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        int size = second.getWidth();
        int tile = size / 8;
        int[] table = new int[size * size];
        second.getPixels(table, 0, size, 0, 0, size, size);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float blue = (p & 0xFF) / 255f * 63f;
            int low = (int) Math.floor(blue), high = (int) Math.ceil(blue);
            float part = blue - low;
            // Red and green pick the nearest cell of the tile here, while the real shader samples
            // the table with linear filtering that blends neighbouring cells.
            int x = Math.round((p >> 16 & 0xFF) / 255f * (tile - 1));
            int y = Math.round((p >> 8 & 0xFF) / 255f * (tile - 1));
            int a = table[((low / 8) * tile + y) * size + (low % 8) * tile + x];
            int b = table[((high / 8) * tile + y) * size + (high % 8) * tile + x];
            int out = p & 0xFF000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                float looked = (a >> shift & 0xFF) * (1 - part) + (b >> shift & 0xFF) * part;
                float own = p >> shift & 0xFF;
                out |= Math.round(own + (looked - own) * intensity) << shift;
            }
            pixels[i] = out;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
