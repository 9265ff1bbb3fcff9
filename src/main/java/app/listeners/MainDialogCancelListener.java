/*
 * Handles one MainActivity dialog button: every click, whatever the button index, runs
 * DeviceUtils.isNetworkAvailable with the stored activity as context.
 */
package app.listeners;

import android.content.DialogInterface;

import util.DeviceUtils;

import com.tortenia.removalfree.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * DialogInterface.OnClickListener for a MainActivity dialog button.
 */
public final class MainDialogCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity self = activity;
        // A null activity throws NullPointerException here, before the network check runs.
        Intrinsics.checkNotNullParameter(self, "this$0");
        DeviceUtils.isNetworkAvailable(self);
    }
}
