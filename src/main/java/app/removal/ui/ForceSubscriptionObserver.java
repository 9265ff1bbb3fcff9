/*
 * Observes two LiveData streams for the forced-subscription screen, with the branch chosen by the
 * action code. Code 0 takes a map of product info keyed by product id and shows the weekly offer's
 * price in the trial description. Any other code takes a purchase list and records in shared
 * preferences when it is empty. For a non-empty list it logs each purchase. It then always passes
 * the list to em.N together with the activity's billing lifecycle. Null values are ignored.
 * viewBinding and billingClientLifecycle must be set before updates arrive, or the branch throws.
 */
package app.removal.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.ads.em;
import com.tortenia.removalfree.databinding.ActivityRoForceSubscriptionBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.ROForceSubscriptionActivity;

import analytics.Analytics;
import app.billing.BillingProductInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ForceSubscriptionObserver implements Observer {
    public final ROForceSubscriptionActivity activity;
    public final int action;

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                Map productInfo = (Map) obj;
                ROForceSubscriptionActivity forceActivity = this.activity;
                int i = ROForceSubscriptionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(forceActivity, "this$0");
                if (productInfo != null) {
                    // pendingPurchase is overwritten even with null, so a map without the weekly
                    // id clears any earlier value.
                    BillingProductInfo billingProductInfo = (BillingProductInfo) productInfo.get("removalfree.rooffer.weekly");
                    forceActivity.pendingPurchase = billingProductInfo;
                    String price = billingProductInfo != null ? billingProductInfo.formattedPrice : null;
                    // A missing product or empty price returns early and leaves the description
                    // text untouched.
                    if (price == null || price.length() == 0) {
                        return;
                    }
                    String string = forceActivity.getString(R.string.ISSubscriptionWeeklyExplain);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The resource string is used as a format string, with the price filling its
                    // placeholder.
                    String explanation = String.format(string, price);
                    ActivityRoForceSubscriptionBinding binding = forceActivity.viewBinding;
                    if (binding != null) {
                        ((TextView) binding.textViewTrialDescription).setText(explanation);
                        return;
                    } else {
                        // Throws UninitializedPropertyAccessException naming mViewBinding; the
                        // following throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                ROForceSubscriptionActivity forceActivity = this.activity;
                int i = ROForceSubscriptionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(forceActivity, "this$0");
                if (list != null) {
                    SharedPreferences sharedPreferences = forceActivity.getSharedPreferences("MyPreferences", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Only an empty list writes the flag, setting it to false; a non-empty list
                    // does not set it to true here.
                    if (list.isEmpty()) {
                        edit.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                        edit.apply();
                    } else if (!em.G(forceActivity)) {
                        em.M(forceActivity);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Purchase purchase = (Purchase) it.next();
                            FirebaseAnalytics analytics = Analytics.get();
                            Bundle bundle = new Bundle();
                            String itemId = com.bumptech.glide.e_2.D(purchase);
                            // A null item id is logged as an empty string.
                            if (itemId == null) {
                                itemId = "";
                            }
                            bundle.putString("item_id", itemId);
                            analytics.a(bundle, "purchase_finished");
                        }
                    }
                    // Reached for every non-null list, empty or not, after the preferences step.
                    BillingClientLifecycle billingClientLifecycle = forceActivity.billingClientLifecycle;
                    if (billingClientLifecycle != null) {
                        em.N(forceActivity, list, billingClientLifecycle);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                        throw null;
                    }
                }
                return;
            }
        }
    }

    public ForceSubscriptionObserver(ROForceSubscriptionActivity forceActivity, int i) {
        this.action = i;
        this.activity = forceActivity;
    }
}
