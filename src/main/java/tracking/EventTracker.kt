/*
 * A singleton whose track appends to a synchronized list, so names sent from several threads are
 * all kept, and also writes each one to the debug log.
 */
package tracking

import android.util.Log
import java.util.Collections

/** The AI fill screen's taps (close, question, done, new_prompt, ...), kept in order and logged. */
object EventTracker {
    val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun track(tracker: EventTracker, name: String) {
        tracker.events += name
        Log.d("EventTracker", name)
    }
}
