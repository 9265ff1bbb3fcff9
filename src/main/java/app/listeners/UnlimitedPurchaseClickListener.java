/*
 * Starts the unlimited-access purchase on a DiscountSubscriptionActivity when clicked. While
 * unlimitedSkuDetails is still null, it shows an error dialog built from the purchase error
 * strings, with a DismissClickListener OK button.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import dialogs.DismissClickListener;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.DiscountSubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * OnClickListener used for the button that launches the unlimited-access purchase.
 */
public final class UnlimitedPurchaseClickListener implements View.OnClickListener {
    public final DiscountSubscriptionActivity activity;

    public UnlimitedPurchaseClickListener(DiscountSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscountSubscriptionActivity a = activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        // SkuPriceObserver fills unlimitedSkuDetails from the price map entry for the
        // unlimited-access product; a map without that key resets it to null.
        SkuDetails details = a.unlimitedSkuDetails;
        if (details != null) {
            a.launchPurchase(details);
        }
        // Exclusive with the branch above because details is read once into a local.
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
