/*
 * Passes a Play services Task completion to a static handler on RemovalActivity, together with the
 * activity captured at construction.
 */
package app.removal.ui;

import com.google.android.gms.tasks.Task;
import com.tortenia.removalfree.activities.RemovalActivity;

/**
 * Passes the in-app review request's result to RemovalActivity.onTaskComplete; it also holds the
 * editor for its history.
 */
public final class ReviewFlowCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public final RemovalActivity activity;

    public ReviewFlowCallback(RemovalActivity removalActivity) {
        this.activity = removalActivity;
    }

    @Override
    public final void onComplete(Task task) {
        // Runs on success and on failure alike, so the static handler must read the task's outcome
        // itself.
        RemovalActivity.onTaskComplete(this.activity, task);
    }
}
