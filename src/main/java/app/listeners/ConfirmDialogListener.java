/*
 * Handles a dialog button press for a MainActivity by calling DeviceUtils.isSubscribed with that
 * activity. The which argument is not consulted.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tortenia.removalfree.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import utils.DeviceUtils;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ConfirmDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;
        // Throws if the activity given to the constructor was null, before the subscription check
        // runs.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        DeviceUtils.isSubscribed(mainActivity);
    }
}
