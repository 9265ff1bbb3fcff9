/*
 * Dispatches a click by switchId to the object in param. Id 0 starts the monthly purchase on a
 * DiscountSubscriptionActivity, or shows an error dialog if its monthly details are null. Id 1
 * forwards to RemovalActivity's static watermark purchase handler, and any other id asks a
 * ToolsFragment to refresh its tools. The constructor sits below onClick but sets the same two
 * fields as the other switch listeners.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import dialogs.DismissClickListener;
import preview.ToolsFragment;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.DiscountSubscriptionActivity;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    /* id=0 -> DiscountSubscriptionActivity listener, id=1 -> RemovalActivity onPurchaseWatermarkClick, id=2 -> ToolsFragment updateTools */
    public final int switchId;
    public final Object param;

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                DiscountSubscriptionActivity a = (DiscountSubscriptionActivity) param;
                Intrinsics.checkNotNullParameter(a, "this$0");
                // SkuPriceObserver is one place that sets monthlySkuDetails, from the price map;
                // while it is null the dialog branch below runs instead of a purchase.
                SkuDetails details = a.monthlySkuDetails;
                if (details != null) {
                    a.launchPurchase(details);
                }
                if (details == null) {
                    AlertDialog.Builder b = new AlertDialog.Builder(a);
                    b.setTitle(a.getString(R.string.ORIAPErrorTitle));
                    b.setMessage(a.getString(R.string.ORIAPErrorDetail));
                    b.setPositiveButton(a.getString(R.string.OROK), new DismissClickListener());
                    Dialog dia = b.create();
                    Intrinsics.checkNotNullExpressionValue(dia, "builder.create()");
                    dia.show();
                }
                break;

            case 1:
                RemovalActivity.onPurchaseWatermarkClick((RemovalActivity) param, view);
                break;

            default:
                ToolsFragment f = (ToolsFragment) param;
                // No null check runs on this branch, so a null fragment fails with
                // NullPointerException on the call itself.
                f.updateTools();
                break;
        }
    }

    public ProductClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }
}
