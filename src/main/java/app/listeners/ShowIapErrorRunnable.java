/*
 * On a RemovalActivity, shows an alert with the ORIAPErrorTitle title and the ORNetworkError
 * message, then calls enableUIAfterInpainting.
 */
package app.listeners;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;
import utils.DeviceUtils;

public final class ShowIapErrorRunnable implements Runnable {
    public final RemovalActivity activity;
    public ShowIapErrorRunnable(RemovalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        RemovalActivity removalActivity = this.activity;
        String title = removalActivity.getString(R.string.ORIAPErrorTitle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ORIAPErrorTitle)");
        String message = removalActivity.getString(R.string.ORNetworkError);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ORNetworkError)");
        DeviceUtils.showAlert(removalActivity, title, message);
        // Re-enabling comes after the alert call, so both happen in one run.
        this.activity.enableUIAfterInpainting();
    }
}
