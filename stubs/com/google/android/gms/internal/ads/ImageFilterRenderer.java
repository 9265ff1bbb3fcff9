// Stands in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage): an image and a filter give
// the filtered bitmap. GL can't run here, so the filter computes it on the CPU.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;

import imagefilter.LookupBase;

public final class ImageFilterRenderer {
    private Bitmap image;
    private LookupBase filter;

    /**
     * The context is ignored here. GPUImage uses it to check for OpenGL ES 2.0 and throws when
     * that is missing.
     */
    public ImageFilterRenderer(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(LookupBase filter) {
        this.filter = filter;
    }

    public Bitmap getFilteredBitmap() {
        return filter == null ? image.copy(Bitmap.Config.ARGB_8888, false) : filter.apply(image);
    }
}
