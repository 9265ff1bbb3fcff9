/*
 * Click handler with two modes. Mode 0 starts the weekly purchase on a SubscriptionActivity and
 * shows an error dialog when the weekly product details are missing. Any other mode switches a
 * CropRotateFragment to edit type 0, the counterpart of the type 1 that CompositeClickListener
 * sets.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import app.adjustment.CropRotateFragment;
import dialogs.DismissClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SubscribeClickListener(int mode, Object target) { this.mode = mode; this.target = target; }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                SkuDetails weeklySkuDetails = subscriptionActivity.weeklySkuDetails;
                // result is null exactly when weeklySkuDetails is null, and that null alone opens
                // the dialog.
                Unit result;
                if (weeklySkuDetails != null) {
                    subscriptionActivity.launchPurchase(weeklySkuDetails);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }

                if (result == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionActivity);
                    builder.setTitle(subscriptionActivity.getString(R.string.ORIAPErrorTitle));
                    builder.setMessage(subscriptionActivity.getString(R.string.ORIAPErrorDetail));
                    // The OK button gets a DismissClickListener, as in the other purchase error
                    // dialogs in this package.
                    builder.setPositiveButton(subscriptionActivity.getString(R.string.OROK), new DismissClickListener());
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    dialog.show();
                }
                break;
        default:
            CropRotateFragment cropRotateFragment = (CropRotateFragment) this.target;
            Intrinsics.checkNotNullParameter(cropRotateFragment, "this$0");
            // Only an actual change of type updates the views and then reloads the adapter data,
            // so re-selecting type 0 does nothing.
            if (cropRotateFragment.currentEditType != 0) {
                cropRotateFragment.currentEditType = 0;
                cropRotateFragment.updateEditTypeViews();
                cropRotateFragment.refreshAdapterData();
            }
            break;
    }
    }
}
