// Stands in for GPUImage's two-input filter (GPUImageTwoInputFilter), as the app calls it: a
// filter that also reads a second image. GL can't run here, so each filter computes its result
// per pixel on the CPU.
package imagefilter;

import android.graphics.Bitmap;

public abstract class LookupBase {
    protected Bitmap second;

    /** The filter's second image (a lookup table, a frame). */
    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }

    /** A new bitmap: image through this filter. */
    public abstract Bitmap apply(Bitmap image);
}
