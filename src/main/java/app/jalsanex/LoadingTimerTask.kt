/*
 * Counts seconds while loading and writes the count to the timer label each second, switching to
 * the processing text from second 60 on; the loop has no exit, so only cancelling the coroutine
 * ends it.
 */
package app.jalsanex

import com.tortenia.removalfree.R
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadingTimer(activity: JalsaNexActivity) {
    var emittedSeconds = 0
    while (true) {
        delay(1_000L)
        emittedSeconds += 1
        val timerText = if (emittedSeconds >= 60) {
            activity.getString(R.string.ORProcessing)
        } else {
            activity.getString(R.string.JalsaNexLoadingTimerFormat, emittedSeconds)
        }
        activity.binding.loadingTimerText.text = timerText
    }
}
