/*
 * Handles the subscription screen's buttons by action code. Code 0 closes the screen and codes 1
 * to 3 select the BASIC, PLUS or PRO tier. Code 4 launches the purchase of the selected plan, and
 * code 5 counts taps toward a reviewer unlock. Codes 6 and 7 open the policy pages, and other
 * codes restore purchases. All state lives on the activity: selectedPlan, selectedTier, the
 * productInfoById map, the tap timestamp and count, and mBillingClientLifecycle, which must be set
 * before codes 4 and 8+ are used.
 */
package app.removal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.ads.em;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.RemovalTier;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import analytics.Analytics;
import app.billing.BillingProductInfo;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        String message;
        switch (this.action) {
            case 0: {
                int i = SubscriptionActivity.INITIAL_INDEX;
                Activity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                subscriptionActivity.finish();
                return;
            }
            case 1: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                subscriptionActivity.selectTier(RemovalTier.BASIC);
                return;
            }
            case 2: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                subscriptionActivity.selectTier(RemovalTier.PLUS);
                return;
            }
            case 3: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                subscriptionActivity.selectTier(RemovalTier.PRO);
                return;
            }
            case 4: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                PlanSpec planSpec = subscriptionActivity.selectedPlan;
                // With no plan selected, the tap does nothing.
                if (planSpec != null) {
                    BillingProductInfo billingProductInfo = (BillingProductInfo) subscriptionActivity.productInfoById.get(planSpec.productId);
                    // Product details for the plan's id are not loaded yet, so a loading-prices
                    // toast is shown and no purchase starts.
                    if (billingProductInfo == null) {
                        message = subscriptionActivity.getString(R.string.ORRO31LoadingPrices);
                    } else {
                        FirebaseAnalytics analytics = Analytics.get();
                        Bundle bundle = new Bundle();
                        String productId = billingProductInfo.productId;
                        Intrinsics.checkNotNullParameter(productId, "value");
                        bundle.putString("item_id", productId);
                        String tierId = subscriptionActivity.selectedTier.analyticsValue;
                        Intrinsics.checkNotNullParameter(tierId, "value");
                        bundle.putString("tier", tierId);
                        Integer freeTrial = com.bumptech.glide.e_2.w(billingProductInfo);
                        // Stored as 1 when e_2.w returns a positive value, and as 0 when it
                        // returns null, zero or a negative value.
                        bundle.putLong("has_free_trial", (freeTrial != null ? freeTrial.intValue() : 0) > 0 ? 1 : 0);
                        analytics.a(bundle, "subscription_continue_tap");
                        com.android.billingclient.api.h_2 billingFlowParams = billingProductInfo.toBillingFlowParams();
                        BillingClientLifecycle billingClientLifecycle = subscriptionActivity.mBillingClientLifecycle;
                        if (billingClientLifecycle == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                            throw null;
                        }
                        com.android.billingclient.api.j_2 billingResult = billingClientLifecycle.launchBillingFlow(subscriptionActivity, billingFlowParams);
                        // A zero a field counts as a successful launch: purchase_try is logged and
                        // no toast is shown.
                        if (billingResult.a == 0) {
                            FirebaseAnalytics tryAnalytics = Analytics.get();
                            Bundle tryBundle = new Bundle();
                            tryBundle.putString("item_id", productId);
                            tryAnalytics.a(tryBundle, "purchase_try");
                            return;
                        }
                        // Otherwise the result's b text becomes the toast, replaced by the generic
                        // error string when blank.
                        message = billingResult.b;
                        if (StringsKt.isBlank(message)) {
                            message = subscriptionActivity.getString(R.string.ORIAPErrorDetail);
                        }
                        Intrinsics.checkNotNullExpressionValue(message, "ifBlank(...)");
                    }
                    Toast.makeText(subscriptionActivity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 5: {
                // Ten taps, each within 8 seconds of the previous one, unlock PRO for reviewers.
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // A gap over 8000 ms restarts the count, so this tap becomes tap 1. For example,
                // taps 5 s apart reach 10 on the tenth tap, while a 9 s pause starts over. A gap
                // of exactly 8000 ms still continues the count.
                if (currentTimeMillis - subscriptionActivity.timestamp > 8000) {
                    subscriptionActivity.pendingCount = 0;
                }
                subscriptionActivity.timestamp = currentTimeMillis;
                int tapCount = subscriptionActivity.pendingCount + 1;
                subscriptionActivity.pendingCount = tapCount;
                if (tapCount >= 10) {
                    // The count resets so that the next unlock needs another ten taps.
                    subscriptionActivity.pendingCount = 0;
                    // em.R is set before PRO is selected.
                    em.R = true;
                    subscriptionActivity.selectTier(RemovalTier.PRO);
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(subscriptionActivity, subscriptionActivity.getString(R.string.ORReviewerProUnlocked), 1).show();
                    FirebaseAnalytics analytics = Analytics.get();
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "subscription_title");
                    analytics.a(bundle, "reviewer_pro_unlock");
                    return;
                }
                return;
            }
            case 6: {
                int i = SubscriptionActivity.INITIAL_INDEX;
                Context subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                try {
                    // Any exception from starting the view intent, such as no app able to open it,
                    // is swallowed and the tap does nothing.
                    subscriptionActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy.html")));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 7: {
                int i = SubscriptionActivity.INITIAL_INDEX;
                Context subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                try {
                    subscriptionActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/terms.html")));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            default: {
                SubscriptionActivity subscriptionActivity = this.activity;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // The restore tap is logged before the billing lifecycle check, so it is recorded
                // even when that check throws.
                Analytics.get().a(new Bundle(), "subscription_restore_tap");
                BillingClientLifecycle billingClientLifecycle = subscriptionActivity.mBillingClientLifecycle;
                if (billingClientLifecycle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                    throw null;
                }
                // Current value of the purchases LiveData, or null while it has not been set.
                Object purchases = billingClientLifecycle.purchasesFlow.getValue();
                List list = (List) purchases;
                if (list == null) {
                    // An unset value is treated as an empty list.
                    list = Collections.emptyList();
                }
                int messageId;
                // Only a non-empty list is saved; either way the user gets a toast (duration 0 is
                // LENGTH_SHORT).
                if (list.isEmpty()) {
                    messageId = R.string.ISIAPNothingRestoreDetail;
                } else {
                    subscriptionActivity.savePurchases(list);
                    messageId = R.string.ISIAPRestoreDetail;
                }
                Toast.makeText(subscriptionActivity, subscriptionActivity.getString(messageId), 0).show();
                return;
            }
        }
    }

    public SubscriptionClickListener(SubscriptionActivity subscriptionActivity, int i) {
        this.action = i;
        this.activity = subscriptionActivity;
    }
}
