package app.removal.ui;

import com.google.android.gms.tasks.Task;
import com.tortenia.removalfree.activities.RemovalActivity;

public final class RemovalBillingCallback implements com.google.android.gms.tasks.OnCompleteListener {
    public final RemovalActivity activity;

    public RemovalBillingCallback(RemovalActivity removalActivity) {
        this.activity = removalActivity;
    }

    @Override
    public final void onComplete(Task task) {
        RemovalActivity.onTaskComplete(this.activity, task);
    }
}
