/*
 * Builds a selection mask from the image on the Default dispatcher and applies it to the mask
 * view. A null mask and a thrown error both clear the selection and show the empty-segmentation
 * message, while cancellation only logs an event.
 */
package app.jalsanex

import android.graphics.Bitmap
import android.util.Log
import com.tortenia.removalfree.R
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.network.http.NetworkHelper

suspend fun CoroutineScope.segmentImage(
    activity: JalsaNexActivity,
    bitmap: Bitmap,
    request: SegmentationRequest,
) {
    val bitmapHelper = NetworkHelper.bitmapHelper
    try {
        val generatedMask = withContext(Dispatchers.Default) {
            performSegmentation(activity, bitmap, request)
        }
        if (generatedMask == null) {
            NetworkHelper.logFillEvent(bitmapHelper, "segment_empty")
            activity.updateSelection(null)
            activity.showMessage(R.string.JalsaNexSegmentEmpty)
        } else {
            activity.binding.maskView.applyMask(generatedMask)
            // The mask is recycled right after applyMask, so the view must not keep using this
            // bitmap.
            generatedMask.recycle()
        }
    } catch (_: CancellationException) {
        NetworkHelper.logFillEvent(bitmapHelper, "cancel")
    } catch (error: Throwable) {
        Log.w("JalsaNexActivity", "Segmentation failed", error)
        NetworkHelper.logFillEvent(bitmapHelper, "segment_empty")
        activity.updateSelection(null)
        activity.showMessage(R.string.JalsaNexSegmentEmpty)
    } finally {
        // Only the segmentation job that is still current resets the loading state.
        if (activity.segmentJob == coroutineContext[Job]) {
            activity.segmentJob = null
            activity.setLoading(false)
        }
    }
}
