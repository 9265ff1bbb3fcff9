/*
 * Starts the lifetime purchase on an IntroductionActivity when a button is clicked; while
 * lifetimeSkuDetails is still null it shows an error dialog instead, with an OK button that uses
 * DismissClickListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import dialogs.DismissClickListener;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.IntroductionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener used for the button that launches the lifetime purchase.
 */
public final class IntroSubscriptionClickListener implements View.OnClickListener {
    public final IntroductionActivity activity;

    public IntroSubscriptionClickListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntroductionActivity a = activity;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(a, "this$0");
        SkuDetails details = a.lifetimeSkuDetails;
        if (details != null) {
            a.launchPurchase(details);
        }
        // Reached only while lifetimeSkuDetails is null; the dialog uses the purchase error title
        // and detail strings and is shown immediately.
        if (details == null) {
            AlertDialog.Builder b = new AlertDialog.Builder(a);
            b.setTitle(a.getString(R.string.ORIAPErrorTitle));
            b.setMessage(a.getString(R.string.ORIAPErrorDetail));
            b.setPositiveButton(a.getString(R.string.OROK), new DismissClickListener());
            Dialog dia = b.create();
            Intrinsics.checkNotNullExpressionValue(dia, "builder.create()");
            dia.show();
        }
    }
}
