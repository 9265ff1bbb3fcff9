package app.removal.ui;

import com.google.android.gms.tasks.Task;
import com.tortenia.removalfree.activities.RemovalActivity;

public final class RemovalBillingCallback implements g5.d_2 {
    public final RemovalActivity activity;

    public RemovalBillingCallback(RemovalActivity removalActivity) {
        this.activity = removalActivity;
    }

    @Override
    public final void b(Task task) {
        RemovalActivity.onTaskComplete(this.activity, task);
    }
}
