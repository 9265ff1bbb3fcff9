/*
 * Handles another MainActivity dialog button with the same body as its cancel counterpart: each
 * click, whatever the button index, runs DeviceUtils.isNetworkAvailable on the stored activity.
 */
package app.listeners;

import android.content.DialogInterface;

import util.DeviceUtils;

import com.tortenia.removalfree.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * DialogInterface.OnClickListener for a MainActivity dialog button.
 */
public final class MainDialogOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity self = activity;
        // Fails fast with NullPointerException when the listener was constructed with a null
        // activity.
        Intrinsics.checkNotNullParameter(self, "this$0");
        DeviceUtils.isNetworkAvailable(self);
    }
}
