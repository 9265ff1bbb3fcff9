/*
 * Handles a dialog button for one of two activities picked by switchId. Id 0 opens the system
 * app-details settings screen for a MainActivity's own package. Any other id passes the dialog and
 * the button index to RemovalActivity's static rate-declined handler.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /* id=0: MainActivity opens the app details settings
       id=1: RemovalActivity onRateDeclined(dialog, response)
    */
    public final int switchId;
    public final AppCompatActivity target;

    public SettingsDialogClickListener(AppCompatActivity act, int id) {
        this.switchId = id;
        this.target = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int response) {
        switch (switchId) {
            case 0:
                MainActivity act = (MainActivity) target;
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI is the package scheme followed by the running app's package name,
                // which the settings action uses to pick the app to show.
                intent.setData(Uri.parse("package:" + act.getPackageName()));
                act.startActivity(intent);
                break;
            default:
                RemovalActivity.onRateDeclined((RemovalActivity) target, dialogInterface, response);
                break;
        }
    }
}
