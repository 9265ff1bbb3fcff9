/*
 * Responds to a dialog button on the main activity, with the action fixed by the kind given at
 * construction. Kinds 0 and 1 open the system app details settings page for this app's package,
 * and every other kind passes the activity to em.G. The which argument, identifying the pressed
 * button, is not used, so every button of the dialog triggers the same action.
 */
package app.removal.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.ads.em;
import com.tortenia.removalfree.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds a package: URI from this app's own package name so the settings screen
                // opens this app's details rather than a list.
                intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                mainActivity.startActivity(intent2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The boolean em.G returns is not used by any of these branches.
                em.G(mainActivity);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                em.G(mainActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                em.G(mainActivity);
                return;
        }
    }
}
