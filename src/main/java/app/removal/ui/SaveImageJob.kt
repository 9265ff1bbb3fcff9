/*
 * Saves the current result through SaveResultCoroutine on the IO dispatcher, then reports the
 * outcome on the caller's context. It reports only while the activity is at least STARTED.
 */
package app.removal.ui

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveImageJob(private val activity: RemovalActivity) {
    suspend operator fun invoke() {
        // The returned value is handled with onSuccess and onFailure below, so save errors come
        // back as a value here.
        val result = withContext(Dispatchers.IO) {
            SaveResultCoroutine(activity).invoke(this)
        }

        // If the activity fell below STARTED during the save, the save has finished but no rating
        // prompt, preference write or toast follows.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        result.onSuccess {
            activity.rateUsWithinApp()
            // apply writes the flag asynchronously.
            activity.mPreferences.edit()
                .putBoolean("PREFERENCE_SAVED_PHOTO", true)
                .apply()
            Toast.makeText(activity, activity.getString(R.string.ORSavedToAlbum), Toast.LENGTH_SHORT)
                .show()
        }.onFailure { error ->
            Log.e(activity.tag, "Failed to save image", error)
            Toast.makeText(
                activity,
                error.localizedMessage ?: activity.getString(R.string.ORIAPErrorTitle),
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
