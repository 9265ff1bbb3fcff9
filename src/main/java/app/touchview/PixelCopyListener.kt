/*
 * Serves as the completion callback of a PixelCopy request. It keeps the target bitmap and finger
 * position and forwards them to ViewSnapshotTask.show.
 */
package app.touchview

import android.graphics.Bitmap
import android.view.PixelCopy
import com.tortenia.removalfree.touchview.TouchImageView

/** Receives the PixelCopy of the area under the finger and, when it worked, shows it. */
class PixelCopyListener(
    private val task: ViewSnapshotTask,
    private val bitmap: Bitmap,
    private val viewLocationWindow: IntArray,
    private val x: Int,
    private val y: Int,
    private val view: TouchImageView,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // The drawingEnabled check drops a copy that finishes after drawing was turned off, so a
        // late result cannot bring the magnifier back.
        if (copyResult == PixelCopy.SUCCESS && view.drawingEnabled) {
            task.show(bitmap, x, y)
        }
    }
}
