/*
 * Runs one prompt-driven image edit for a RemovalActivity as a suspend call. It can first throttle
 * with a toast and a delay, then runs PromptInpaintingCoroutine on the IO dispatcher and records
 * an analytics event. The result is applied at once, or a copy is stored for later if the activity
 * is not started. Failures are logged and shown in a dialog. The activity's job reference and
 * loading UI are reset only while they still belong to this coroutine.
 */
package app.removal.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.analytics.Analytics
import com.google.android.gms.internal.ads.em
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.PromptInpaintingCoroutine
import com.tortenia.removalfree.activities.RemovalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class PromptEditJob(
    private val throttleProFeature: Boolean,
    private val activity: RemovalActivity,
    private val bitmap: Bitmap,
    private val replicateApiToken: String,
    private val geminiApiKey: String,
    private val prompt: String,
    private val geminiModel: String,
    private val inpaintingOption: Boolean,
) {
    suspend operator fun invoke() {
        // The Job is captured so later checks can compare it with activity.promptEditJob by
        // identity; if a newer edit has replaced it, the newer job keeps its loading state.
        val currentJob = currentCoroutineContext()[Job]

        try {
            if (throttleProFeature) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.ORRO31ProThrottleToast),
                    Toast.LENGTH_LONG,
                ).show()
                // Cancellation during this delay reaches the first catch and is rethrown, so no
                // error dialog appears.
                delay(activity.getProThrottleDelayMs())
            }

            // The inpainting run is moved off the caller's thread; after withContext, the
            // remaining steps run back on the caller's context.
            val editedBitmap = withContext(Dispatchers.IO) {
                PromptInpaintingCoroutine(
                    activity,
                    bitmap,
                    activity.getString(R.string.prompt_nsfw_input),
                    activity.getString(R.string.prompt_missing_token),
                    prompt,
                    activity.getString(R.string.prompt_nsfw_result),
                    inpaintingOption,
                ).run()
            }

            Analytics.get().a(
                Bundle().apply {
                    putString("label", "prompt_edit_finished")
                    putLong("len", prompt.length.toLong())
                },
                "edit_with_prompt",
            )

            // The bitmap is applied only while the activity is at least STARTED. Otherwise a
            // mutable copy goes into pendingPromptResultBitmap for the activity to use later.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                activity.applyPromptResult(editedBitmap)
            } else {
                activity.pendingPromptResultBitmap =
                    editedBitmap.copy(activity.safeBitmapConfig(editedBitmap), true)
            }
        } catch (error: CancellationException) {
            // Rethrowing keeps the coroutine cancelled and skips the error dialog; finally still
            // resets the state.
            throw error
        } catch (error: Exception) {
            Log.e(activity.tag, "Failed to edit image with prompt", error)
            // State is cleared here so the loading UI is hidden before the dialog shows; finally
            // then finds the reference null and does nothing more.
            if (activity.promptEditJob === currentJob) {
                activity.promptEditJob = null
                activity.showLoadingState(false)
                activity.updatePromptEntryVisibility()
            }
            // The dialog is shown only while started; a null localizedMessage falls back to the
            // network error string.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                em.L(
                    activity,
                    activity.getString(R.string.ORIAPErrorTitle),
                    error.localizedMessage ?: activity.getString(R.string.ORNetworkError),
                    ErrorDialogListener(activity, 3),
                    8,
                )
            }
        } finally {
            // Runs after success, failure and cancellation alike; the identity check stops a
            // replaced job from clearing a newer job's state.
            if (activity.promptEditJob === currentJob) {
                activity.promptEditJob = null
                activity.showLoadingState(false)
                activity.updatePromptEntryVisibility()
            }
        }
    }
}
