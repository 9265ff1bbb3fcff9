package app.removal.ui;

import com.tortenia.removalfree.activities.SubscriptionActivity;

import java.util.List;
import java.util.Map;

public final class SubscriptionObserver2 implements androidx.lifecycle.z_2 {
    public final SubscriptionActivity activity;
    public final int action;

    @Override
    public final void a(Object obj) {
        switch (this.action) {
            case 0: {
                List list = (List) obj;
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                w6.l0_2.k("this$0", subscriptionActivity);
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
                w6.l0_2.k("this$0", subscriptionActivity);
                if (productInfo != null) {
                    Map products = subscriptionActivity.productInfoById;
                    products.clear();
                    products.putAll(productInfo);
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
