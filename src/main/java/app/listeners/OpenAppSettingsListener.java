/*
 * Handles a dialog button press by opening the system app-details settings screen for this app's
 * own package, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tortenia.removalfree.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenAppSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI uses the package: scheme with the activity's package name, which tells the
        // settings action whose details page to open.
        Uri uri = Uri.parse("package:" + mainActivity.getPackageName());
        intent.setData(uri);
        mainActivity.startActivity(intent);
    }
}
