/*
 * Runs one fill generation from start to finish: it gets a token, screens the source image, asks
 * the model for count images, prepares them, and stores them on the activity before showing them.
 * Token, classification, generation and preparation run on the IO dispatcher, and the activity is
 * updated back in the caller's context. A blank token, a blocked image or an empty result each
 * show a message and return early. A thrown error is logged and toasted, cancellation only logs an
 * event, and the finally block clears loading on every exit.
 */
package app.jalsanex

import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.tortenia.removalfree.R
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlinx.coroutines.withContext
import app.network.http.NetworkHelper
import kotlinx.coroutines.Dispatchers
import app.encoding.FeatureFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

suspend fun generateImageFlow(
    activity: JalsaNexActivity,
    shouldShowPro: Boolean,
    shouldKeepVariants: Boolean,
    sourceImage: Bitmap,
    maskImage: Bitmap,
    prompt: String,
    count: Int,
) {
    val bitmapHelper = NetworkHelper.bitmapHelper
    try {
        val token = withContext(Dispatchers.IO) {
            fetchToken(activity)
        }
        // A blank token stops the flow before the image is classified or anything is sent.
        if (token.isBlank()) {
            activity.showMessage(R.string.JalsaNexTokenError)
            activity.setLoading(false)
            return
        }

        val shouldBlockNsfw = withContext(Dispatchers.IO) {
            classifyBitmap(activity, sourceImage)
        }
        // A positive classification blocks the request only while the NSFW filter flag is on.
        if (shouldBlockNsfw) {
            // Blocking stays on when the flag cannot be read.
            val isEnabled = runCatching {
                FeatureFlags.nsfwFilter().isEnabled()
            }.getOrDefault(true)
            if (isEnabled) {
                NetworkHelper.logFillEvent(bitmapHelper, "text_input_nsfw")
                activity.showMessage(R.string.JalsaNexNsfwBlocked)
                activity.setLoading(false)
                return
            }
        }

        activity.onGenerationStart()
        // Pro users see the throttle toast and then wait the activity's delay before the request
        // goes out.
        if (shouldShowPro) {
            activity.showMessage(R.string.ORRO31ProThrottleToast)
            delay(activity.throttleDelayMillis())
        }

        val results = withContext(Dispatchers.IO) {
            runGenerationTask(
                token = token,
                activity = activity,
                prompt = prompt,
                sourceImage = sourceImage,
                maskImage = maskImage,
                count = count,
            )
        }

        // An empty list counts as a failure, so the stored variants stay untouched.
        if (results.isEmpty()) {
            NetworkHelper.logFillEvent(bitmapHelper, "error_no_result")
            activity.showMessage(R.string.JalsaNexGenerateFailed)
            activity.setLoading(false)
            return
        }

        val prepared = withContext(Dispatchers.IO) {
            prepareResults(activity, results, sourceImage, maskImage)
        }

        // Old variants are cleared only after preparing succeeds, so a failing one leaves the
        // previous results in place.
        if (!shouldKeepVariants) {
            activity.downloadedResults.clear()
            activity.blendedResults.clear()
        }

        // When variants are kept, putAll replaces any old entry that shares a key with a new one
        // and adds the rest.
        activity.downloadedResults.putAll(prepared.downloaded)
        activity.blendedResults.putAll(prepared.blended)
        // Remembers the inputs that produced the results now stored.
        activity.lastSourceImage = sourceImage
        activity.lastMaskImage = maskImage

        NetworkHelper.logFillEvent(bitmapHelper, "finished")
        NetworkHelper.logFillFinished()
        activity.showResults(prepared.results, shouldKeepVariants)
    } catch (_: CancellationException) {
        NetworkHelper.logFillEvent(bitmapHelper, "cancel")
    } catch (error: Throwable) {
        Log.w("JalsaNexActivity", "Generation failed", error)
        NetworkHelper.logFillEvent(bitmapHelper, "error_completion")
        // Falls back to the generic failure text when the error has no message.
        Toast.makeText(activity, error.message ?: activity.getString(R.string.JalsaNexGenerateFailed), Toast.LENGTH_SHORT).show()
    } finally {
        activity.setLoading(false)
    }
}
