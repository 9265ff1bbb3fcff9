/*
 * Watches the purchase list for a SubscriptionActivity and keeps the stored subscription state in
 * line with it. An empty list sets PREFERENCE_HAS_VALID_SUBSCRIPTION to false. A non-empty list,
 * when the device is not yet marked subscribed, marks it and logs one purchase_finished event per
 * purchase. Every non-null list, empty or not, is then passed to DeviceUtils.handlePurchases
 * together with the activity's billing client.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import analytics.AnalyticsProvider;
import kotlin.jvm.internal.Intrinsics;
import utils.DeviceUtils;

import java.util.Iterator;
import java.util.List;

public final class PurchasesObserver implements Observer {
    public final SubscriptionActivity activity;
    public PurchasesObserver(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object item) {
        SubscriptionActivity subscriptionActivity = this.activity;
        List<Purchase> purchases = (List<Purchase>) item;
        int DEFAULT_FLAGS = SubscriptionActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
        // A null value is ignored: no preference changes and no handlePurchases call.
        if (purchases != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences preferences = subscriptionActivity.getSharedPreferences("MyPreferences", 0);
            Intrinsics.checkNotNullExpressionValue(preferences, "this.getSharedPreference\u2026ME, Context.MODE_PRIVATE)");
            SharedPreferences.Editor editor = preferences.edit();
            if (purchases.isEmpty()) {
                editor.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                editor.apply();
            } else if (!DeviceUtils.isSubscribed(subscriptionActivity)) {
                DeviceUtils.markSubscribed(subscriptionActivity);
                Iterator<Purchase> iterator = purchases.iterator();

                while(iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
                    Bundle bundle = new Bundle();
                    String key = "item_id";
                    // Only the first SKU of each purchase goes into the event.
                    Object firstSku = purchase.getSkus().get(0);
                    Intrinsics.checkNotNullExpressionValue(firstSku, "purchase.skus[0]");
                    bundle.putString(key, (String) firstSku);
                    String eventName = "purchase_finished";
                    analytics.a(bundle, eventName);
                }
            }

            BillingClientLifecycle billingClientLifecycle = subscriptionActivity.mBillingClientLifecycle;
            if (billingClientLifecycle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                throw null;
            }
            DeviceUtils.handlePurchases(subscriptionActivity, purchases, billingClientLifecycle);
        }
    }
}
