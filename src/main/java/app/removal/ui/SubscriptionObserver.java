/*
 * Observes billing data for the introduction screen in one of two modes chosen by kind. Kind 0
 * takes the map of products keyed by product id and stores the weekly, monthly and
 * unlimited-access entries on the activity for IntroClickListener to buy. It also writes price and
 * free-trial text onto their labels and buttons. Any other kind takes the current purchase list
 * and updates the stored subscription flag. It may pass one introduction_purchase_finished bundle
 * per purchase to the Analytics instance, and it forwards every non-null list with the billing
 * lifecycle to em.N.
 */
package app.removal.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.ads.em;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.IntroductionActivity;

import app.analytics.Analytics;
import app.billing.BillingProductInfo;
import databinding.IntroductionBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionObserver implements Observer {
    /**
     * Set once at construction. It also fixes the type the observed value is cast to, so pairing a
     * kind with the wrong data fails with a ClassCastException.
     */
    public final int kind;
    public final IntroductionActivity activity;

    public SubscriptionObserver(IntroductionActivity introductionActivity, int i) {
        this.kind = i;
        this.activity = introductionActivity;
    }

    // Kind 0 receives the product map, any other kind the purchase list.
    @Override
    public final void onChanged(Object obj) {
        IntroductionActivity introductionActivity = this.activity;
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                int i = IntroductionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                // A null map leaves the stored products and all labels as they were.
                if (map == null) {
                    return;
                }
                // All three fields are overwritten on each update. A product missing from a later
                // map becomes null, and its button then shows the purchase error dialog.
                introductionActivity.pendingPurchase = (BillingProductInfo) map.get("com.tortenia.removalfree.subscription.weekly2");
                introductionActivity.firstPurchase = (BillingProductInfo) map.get("com.tortenia.removalfree.subscription.monthly");
                introductionActivity.secondPurchase = (BillingProductInfo) map.get("com.tortenia.removalfree.unlimitedaccess");
                BillingProductInfo billingProductInfo2 = introductionActivity.pendingPurchase;
                String str = billingProductInfo2 != null ? billingProductInfo2.formattedPrice : null;
                // A null or empty weekly price keeps the old weekly text and button label; the
                // monthly and lifetime blocks below still run.
                if (str != null && str.length() != 0) {
                    BillingProductInfo billingProductInfo3 = introductionActivity.pendingPurchase;
                    Integer trialDays = billingProductInfo3 != null ? com.bumptech.glide.e_2.w(billingProductInfo3) : null;
                    // Falls back to 3 days when e_2.w gives null. For example, a missing value
                    // shows the trial format filled with 3, while a returned 7 shows 7.
                    if (trialDays == null) {
                        trialDays = 3;
                    }
                    int intValue = trialDays.intValue();
                    String string = introductionActivity.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String format = String.format(string, Integer.valueOf(intValue));
                    IntroductionBinding introductionBinding = introductionActivity.viewBinding;
                    // If viewBinding was never set, this throws
                    // UninitializedPropertyAccessException after the product fields were already
                    // updated.
                    if (introductionBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    introductionBinding.weeklyTextView.setText(format);
                    IntroductionBinding introductionBinding2 = introductionActivity.viewBinding;
                    if (introductionBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    String string2 = introductionActivity.getString(R.string.ORIntroductionWeekly);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    // The button text embeds the formatted price string exactly as stored, without
                    // parsing it.
                    String format2 = String.format(string2, str);
                    introductionBinding2.weeklyButton.setText(format2);
                }
                BillingProductInfo billingProductInfo4 = introductionActivity.firstPurchase;
                String str2 = billingProductInfo4 != null ? billingProductInfo4.formattedPrice : null;
                if (str2 != null && str2.length() != 0) {
                    BillingProductInfo billingProductInfo5 = introductionActivity.firstPurchase;
                    Integer trialDays2 = billingProductInfo5 != null ? com.bumptech.glide.e_2.w(billingProductInfo5) : null;
                    String string3 = introductionActivity.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The monthly fallback is 5 days, not the weekly 3; for example, a null trial
                    // value yields the format filled with 5.
                    String format3 = String.format(string3, Integer.valueOf(trialDays2 != null ? trialDays2.intValue() : 5));
                    IntroductionBinding introductionBinding3 = introductionActivity.viewBinding;
                    if (introductionBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    introductionBinding3.monthlyTextView.setText(format3);
                    IntroductionBinding introductionBinding4 = introductionActivity.viewBinding;
                    if (introductionBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    String string4 = introductionActivity.getString(R.string.ORIntroductionMonthly);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    String format4 = String.format(string4, str2);
                    introductionBinding4.monthlyButton.setText(format4);
                }
                BillingProductInfo billingProductInfo6 = introductionActivity.secondPurchase;
                String str3 = billingProductInfo6 != null ? billingProductInfo6.formattedPrice : null;
                // The lifetime product shows only a price, with no trial text, and a null or empty
                // price ends the update here.
                if (str3 == null || str3.length() == 0) {
                    return;
                }
                String string5 = introductionActivity.getString(R.string.ORIntroductionLifetime);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                String format5 = String.format(string5, str3);
                IntroductionBinding introductionBinding5 = introductionActivity.viewBinding;
                if (introductionBinding5 != null) {
                    introductionBinding5.unlimitedButton.setText(format5);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
            default:
                List list2 = (List) obj;
                int i2 = IntroductionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(introductionActivity, "this$0");
                // A null list does nothing, not even the em.N call.
                if (list2 != null) {
                    SharedPreferences sharedPreferences = introductionActivity.getSharedPreferences("MyPreferences", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Only the empty case writes and applies the preference; a non-empty list
                    // leaves the stored flag as it is here.
                    if (list2.isEmpty()) {
                        edit.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                        edit.apply();
                    } else if (!em.G(introductionActivity)) {
                        em.M(introductionActivity);
                        Iterator it2 = list2.iterator();
                        while (it2.hasNext()) {
                            FirebaseAnalytics analytics = Analytics.getInstance();
                            Bundle bundle = new Bundle();
                            String itemId = com.bumptech.glide.e_2.D((Purchase) it2.next());
                            // A null id from e_2.D is replaced by an empty string, so every bundle
                            // has an item_id entry.
                            bundle.putString("item_id", itemId != null ? itemId : "");
                            analytics.a(bundle, "introduction_purchase_finished");
                        }
                    }
                    // Reached after both the empty and the non-empty paths, so em.N receives every
                    // non-null list.
                    BillingClientLifecycle billingClientLifecycle = introductionActivity.billingClientLifecycle;
                    if (billingClientLifecycle != null) {
                        em.N(introductionActivity, list2, billingClientLifecycle);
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
