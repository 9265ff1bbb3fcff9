/*
 * Observes purchases and product details for SubscriptionActivity, with the branch chosen by the
 * action code. Code 0 hands each non-null purchase list to savePurchases. Any other code refreshes
 * the activity's productInfoById map from a new product map and redraws the tier benefits. Null
 * values are ignored in both branches.
 */
package app.removal.ui;

import com.tortenia.removalfree.activities.SubscriptionActivity;

import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionObserver2 implements Observer {
    public final SubscriptionActivity activity;
    public final int action;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                List list = (List) obj;
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                if (list != null) {
                    subscriptionActivity.savePurchases(list);
                    return;
                }
                return;
            }
            default: {
                Map productInfo = (Map) obj;
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                if (productInfo != null) {
                    Map products = subscriptionActivity.productInfoById;
                    // Clear followed by putAll drops products absent from the new map but keeps
                    // the same map object, so the purchase click reads the latest entries by
                    // product id.
                    products.clear();
                    products.putAll(productInfo);
                    // Redraws only after the map is replaced, so the benefits use the newest
                    // product details.
                    subscriptionActivity.renderTierBenefits();
                    return;
                }
                return;
            }
        }
    }

    public SubscriptionObserver2(SubscriptionActivity subscriptionActivity, int i) {
        this.action = i;
        this.activity = subscriptionActivity;
    }
}
