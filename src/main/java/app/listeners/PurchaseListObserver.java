/*
 * Reacts to a new purchase list for a DiscountSubscriptionActivity. A null list is ignored. An
 * empty list clears the stored valid-subscription flag in the private MyPreferences file, and a
 * non-empty list shows the offline message when the network check fails. Every non-null list then
 * goes to DeviceUtils.updateSubscriptionStatus together with the activity's billing lifecycle.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import util.DeviceUtils;

import com.android.billingclient.api.Purchase;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.tortenia.removalfree.activities.DiscountSubscriptionActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseListObserver implements Observer<List<? extends Purchase>> {

    public final DiscountSubscriptionActivity activity;

    public PurchaseListObserver(DiscountSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<? extends Purchase> v) {
        List<Purchase> purchases = (List<Purchase>) v;
        DiscountSubscriptionActivity self = activity;
        if (purchases == null) return;
        SharedPreferences prefs = self.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (purchases.isEmpty()) {
            // apply writes the false flag asynchronously, so this branch does not wait on disk.
            editor.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
            editor.apply();
        }
        else if (!DeviceUtils.isNetworkAvailable(self)) {
            Context context = self;
            DeviceUtils.showOfflineMessage(context);
            for (Purchase purchase : purchases) {}
        }
        BillingClientLifecycle lifecycle = self.billingClientLifecycle;
        // A null billingClientLifecycle throws an uninitialized-property exception, after any
        // preference write above has already been queued.
        if (lifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
            throw null;
        }
        DeviceUtils.updateSubscriptionStatus(self, purchases, lifecycle);
    }
}
