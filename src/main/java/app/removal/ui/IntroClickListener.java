/*
 * Reacts to taps on the introduction screen's buttons, with the action fixed by the kind given at
 * construction. Kind 0 acts as the back button. Kinds 1, 2 and any other value each start a
 * purchase for one of three products held on the activity. SubscriptionObserver kind 0 fills those
 * product fields from the billing product map. A tap before that map arrives, or for a product
 * absent from it, finds null and shows an error dialog instead of starting a purchase.
 */
package app.removal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.IntroductionActivity;

import app.billing.BillingProductInfo;

import tortetro.CancelDialogListener;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class IntroClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 1 uses pendingPurchase, 2 uses firstPurchase, and every other
     * value besides 0 uses secondPurchase.
     */
    public final int kind;
    public final IntroductionActivity activity;

    public IntroClickListener(IntroductionActivity introductionActivity, int kind) {
        this.kind = kind;
        this.activity = introductionActivity;
    }

    @Override
    public final void onClick(View view) {
        // Stays Unit when a purchase starts and is set to null when the product is missing, so the
        // null check after each lookup decides whether the error dialog is shown.
        Unit started = Unit.INSTANCE;
        IntroductionActivity introductionActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                introductionActivity.onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                BillingProductInfo billingProductInfo = introductionActivity.pendingPurchase;
                // Example: with pendingPurchase null, started becomes null, startPurchase is
                // skipped, and a dialog with the purchase error title and detail appears.
                if (billingProductInfo != null) {
                    introductionActivity.startPurchase(billingProductInfo);
                } else {
                    started = null;
                }
                if (started == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(introductionActivity);
                    builder.setTitle(introductionActivity.getString(R.string.ORIAPErrorTitle));
                    builder.setMessage(introductionActivity.getString(R.string.ORIAPErrorDetail));
                    // The dialog has only an OK button, wired to CancelDialogListener with kind 1.
                    builder.setPositiveButton(introductionActivity.getString(R.string.OROK), new CancelDialogListener(1));
                    Dialog create = builder.create();
                    Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                    create.show();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                BillingProductInfo billingProductInfo2 = introductionActivity.firstPurchase;
                if (billingProductInfo2 != null) {
                    introductionActivity.startPurchase(billingProductInfo2);
                } else {
                    started = null;
                }
                if (started == null) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(introductionActivity);
                    builder2.setTitle(introductionActivity.getString(R.string.ORIAPErrorTitle));
                    builder2.setMessage(introductionActivity.getString(R.string.ORIAPErrorDetail));
                    builder2.setPositiveButton(introductionActivity.getString(R.string.OROK), new CancelDialogListener(1));
                    Dialog create2 = builder2.create();
                    Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
                    create2.show();
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2 lands here, so an unexpected value buys the
            // secondPurchase product rather than doing nothing.
            default:
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                BillingProductInfo billingProductInfo3 = introductionActivity.secondPurchase;
                if (billingProductInfo3 != null) {
                    introductionActivity.startPurchase(billingProductInfo3);
                } else {
                    started = null;
                }
                if (started == null) {
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(introductionActivity);
                    builder3.setTitle(introductionActivity.getString(R.string.ORIAPErrorTitle));
                    builder3.setMessage(introductionActivity.getString(R.string.ORIAPErrorDetail));
                    builder3.setPositiveButton(introductionActivity.getString(R.string.OROK), new CancelDialogListener(1));
                    Dialog create3 = builder3.create();
                    Intrinsics.checkNotNullExpressionValue(create3, "create(...)");
                    create3.show();
                    return;
                }
                return;
        }
    }
}
