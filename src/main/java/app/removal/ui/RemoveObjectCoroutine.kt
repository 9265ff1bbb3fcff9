package app.removal.ui

import android.graphics.Bitmap
import android.graphics.Rect
import com.tortenia.removalfree.activities.RemovalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the masked object from the original bitmap and draws the result on the main thread.
 */
suspend fun RemovalActivity.removeObject(
    rOriginalBitmap: Bitmap,
    rMaskBitmap: Bitmap,
    rCropRect: Rect
) {
    // Removal runs on the caller's dispatcher; only drawing is moved to Main.
    val resultBitmap = removeObjectInBitmap(
        original = rOriginalBitmap,
        mask = rMaskBitmap
    )

    // The crop rect is passed through unchanged with the result.
    withContext(Dispatchers.Main) {
        drawResult(resultBitmap, rCropRect)
    }
}
