/*
 * Routes a button click by switchId to one of two activities held in target. Id 0 starts the
 * monthly purchase on an IntroductionActivity, or shows an error dialog when no monthly product
 * details are loaded. Any other id sends the click to an EditImageActivity's back handling.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dialogs.DismissClickListener;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.IntroductionActivity;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IntroPurchaseClickListener implements View.OnClickListener {
    /* id=0 -> IntroductionActivity purchase, id=1 -> EditImageActivity back */
    public final int switchId;
    public final AppCompatActivity target;

    /**
     * Takes the activity first and the id second, the reverse of the order used by the other
     * switch listeners here.
     */
    public IntroPurchaseClickListener(AppCompatActivity act, int id) {
        this.switchId = id;
        this.target = act;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                IntroductionActivity act = (IntroductionActivity) target;
                Intrinsics.checkNotNullParameter(act, "this$0");
                SkuDetails det = act.monthlySkuDetails;
                // The two checks are exclusive because det is read once into a local: either the
                // purchase launches or the dialog appears, never both.
                if (det != null) { act.launchPurchase(det); }
                if (det == null) {
                    AlertDialog.Builder b = new AlertDialog.Builder(act);
                    b.setTitle(act.getString(R.string.ORIAPErrorTitle));
                    b.setMessage(act.getString(R.string.ORIAPErrorDetail));
                    b.setPositiveButton(act.getString(R.string.OROK), new DismissClickListener());
                    Dialog dia = b.create();
                    Intrinsics.checkNotNullExpressionValue(dia, "builder.create()");
                    dia.show();
                }
                break;
            default:
                EditImageActivity ea = (EditImageActivity) target;
                ea.onBackPressed();
                break;
        }
    }
}
