/*
 * A Runnable that ends a touch on TouchImageView; it hands on the mask and resets the drawn path
 * only for kind 0.
 */
package app.touchview

import com.tortenia.removalfree.touchview.TouchImageView

/**
 * Posted after a touch. Kind 0: the stroke was rendered into mDrawingCacheBitmap: hand it on as a
 * mask in image pixels. Every kind then clears the magnifier and the drawn path.
 */
class DelayedClearTask(private val view: TouchImageView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            // With no listener set, the safe call skips its argument, so maskInImage is not run at
            // all.
            view.pathMaskListener?.onPathMaskSystemViewDidEndTouching(view, view.maskInImage(view.mDrawingCacheBitmap))
            view.resetPath()
        }
        // Clearing snapshotBitmap and invalidating removes the magnifier on the next draw.
        view.snapshotBitmap = null
        view.invalidate()
    }
}
