/*
 * Watches a map of product details for a ROForceSubscriptionActivity. It stores the entry under
 * the weekly offer key in the activity's skuDetails. When b() on that entry gives a string of
 * length one or more, it formats that string into the weekly explanation text. A null map leaves
 * everything unchanged.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.ROForceSubscriptionActivity;

import databinding.ActivityRoForceSubscriptionBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Map;

public final class WeeklyOfferObserver implements Observer {
    public final ROForceSubscriptionActivity activity;
    public WeeklyOfferObserver(ROForceSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object item) {
        ROForceSubscriptionActivity offerActivity = this.activity;
        Map map = (Map) item;
        int DEFAULT_STATE = ROForceSubscriptionActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(offerActivity, "this$0");
        if (map != null) {
            SkuDetails details = (SkuDetails) map.get("removalfree.rooffer.weekly");
            // skuDetails is overwritten even with null, so a map without the weekly key clears any
            // stored offer, and PurchaseClickListener then shows its error dialog.
            offerActivity.skuDetails = details;
            String product;
            if (details != null) {
                product = details.b();
            } else {
                product = null;
            }
            // isEmpty becomes false only for a non-null product of length one or more; a null or
            // zero-length product leaves the text as it was.
            boolean isEmpty = true;
            if (product != null && product.length() != 0) {
                isEmpty = false;
            }

            if (isEmpty == false) {
                String explain = offerActivity.getString(R.string.ISSubscriptionWeeklyExplain);
                Intrinsics.checkNotNullExpressionValue(explain, "getString(R.string.ISSubscriptionWeeklyExplain)");
                // product is the only argument passed to the localized format string.
                String formatted = String.format(explain, Arrays.copyOf(new Object[]{product}, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
                ActivityRoForceSubscriptionBinding binding = offerActivity.viewBinding;
                // A binding that is not yet set throws instead of skipping the text update.
                if (binding != null) {
                    binding.weeklyExplainText.setText(formatted);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
            }
        }
    }
}
