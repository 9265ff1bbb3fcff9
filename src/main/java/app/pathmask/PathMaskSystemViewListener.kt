/*
 * Callers such as DelayedClearTask use it once a stroke ends, passing the view and the stroke's
 * mask bitmap.
 */
package app.pathmask

import android.graphics.Bitmap
import com.tortenia.removalfree.touchview.TouchImageView

/** Hears when a brush stroke on TouchImageView is finished, with the stroke in image pixels. */
interface PathMaskSystemViewListener {
    fun onPathMaskSystemViewDidEndTouching(view: TouchImageView, mask: Bitmap)
}
