/*
 * Sets the RemovalActivity's progress view to the percent captured at construction, so one
 * progress value can be handed over as a Runnable.
 */
package app.listeners;

import com.tortenia.removalfree.activities.RemovalActivity;

public final class SetProgressRunnable implements Runnable {
    public final RemovalActivity activity;
    public final float percent;
    public SetProgressRunnable(RemovalActivity activity, float percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public final void run() {
        activity.getMViewBinding().progressView.setProgress(this.percent);
    }
}
