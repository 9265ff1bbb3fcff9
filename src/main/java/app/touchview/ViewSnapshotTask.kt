/*
 * Draws nothing itself; it only stores state on the view.
 */
package app.touchview

import android.graphics.Bitmap
import com.tortenia.removalfree.touchview.TouchImageView

/** Shows a copied patch of the screen under the finger as TouchImageView's magnifier. */
class ViewSnapshotTask(private val view: TouchImageView) {
    /**
     * Stores the bitmap and position on the view and invalidates it, so the magnifier appears at
     * the next draw.
     */
    fun show(snapshot: Bitmap, x: Int, y: Int) {
        view.snapshotBitmap = snapshot
        view.snapshotX = x
        view.snapshotY = y
        view.invalidate()
    }
}
