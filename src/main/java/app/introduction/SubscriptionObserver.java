/*
 * Feeds billing data into MultiSubscriptionFragment as a LiveData Observer whose type selects the
 * job. Type 0 receives a map from product id to BillingProductInfo and stores the yearly, monthly
 * and weekly2 entries on the fragment. It preselects a plan if none is chosen yet and writes one
 * text per plan into three separate detail text views. Any other type handles a purchase list: an
 * empty list clears the stored subscription flag, and a non-empty one may trigger a thank-you
 * dialog and per-purchase analytics. Every non-null list then goes to em.N.
 */
package app.introduction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.em;
import com.tortenia.removalfree.databinding.IntroductionMultiSubscriptionBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;

import tortetro.DialogClickListener;
import analytics.Analytics;
import app.billing.BillingProductInfo;

import java.util.List;
import java.util.Map;

public final class SubscriptionObserver implements Observer {
    public final int type;
    public final MultiSubscriptionFragment fragment;

    public SubscriptionObserver(MultiSubscriptionFragment multiSubscriptionFragment, int type) {
        this.type = type;
        this.fragment = multiSubscriptionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                Map map = (Map) obj;
                MultiSubscriptionFragment fragment = this.fragment;
                // Proceeds when at least one of the three ids is present; the ids are looked up
                // exactly as written, and a null map or one with none of them changes nothing.
                if (map != null && (map.get("com.tortenia.removalfree.introduction.yearly") != null || map.get("removalfree.introduction.monthly") != null || map.get("removalfree.introduction.weekly2") != null)) {
                    fragment.yearlyPlan = (BillingProductInfo) map.get("com.tortenia.removalfree.introduction.yearly");
                    fragment.monthlyPlan = (BillingProductInfo) map.get("removalfree.introduction.monthly");
                    BillingProductInfo weeklyPlan = (BillingProductInfo) map.get("removalfree.introduction.weekly2");
                    // All three plan fields are overwritten on each update, nulls included, so a
                    // plan dropped from the map is cleared.
                    fragment.weeklyPlan = weeklyPlan;
                    // Preselect the first available plan
                    if (fragment.selectedPlan == null) {
                        BillingProductInfo firstPlan = fragment.yearlyPlan;
                        if (firstPlan == null) {
                            firstPlan = fragment.monthlyPlan;
                            if (firstPlan == null) {
                                firstPlan = weeklyPlan;
                            }
                        }
                        // Chosen only while selectedPlan is null, so an existing selection
                        // survives later updates; with yearly absent and monthly present, monthly
                        // is picked.
                        fragment.selectedPlan = firstPlan;
                    }
                    BillingProductInfo yearlyPlan = fragment.yearlyPlan;
                    String yearlyPrice = yearlyPlan != null ? yearlyPlan.formattedPrice : null;
                    BillingProductInfo monthlyPlan = fragment.monthlyPlan;
                    String monthlyPrice = monthlyPlan != null ? monthlyPlan.formattedPrice : null;
                    String weeklyPrice = weeklyPlan != null ? weeklyPlan.formattedPrice : null;
                    boolean hasYearlyPrice = !(yearlyPrice == null || yearlyPrice.length() == 0);
                    if (hasYearlyPrice) {
                        Integer trialDays = yearlyPlan != null ? com.bumptech.glide.e_2.w(yearlyPlan) : null;
                        // The yearly row is written only when a trial length is known; it has no
                        // price-only text, so without a trial it keeps whatever it showed before.
                        if (trialDays != null) {
                            String trialFormat = fragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                            String trialText = String.format(trialFormat, trialDays);
                            String explainFormat = fragment.getString(R.string.ISSubscriptionOneYearExplain);
                            String detailText = trialText + " " + String.format(explainFormat, yearlyPrice);
                            ((TextView) fragment.mViewBinding.multiSubscriptionDetailTextView1).setText(detailText);
                        }
                    }
                    if (!(monthlyPrice == null || monthlyPrice.length() == 0)) {
                        Integer trialDays = monthlyPlan != null ? com.bumptech.glide.e_2.w(monthlyPlan) : null;
                        // With no trial, the monthly row shows the price alone through
                        // ORIntroductionMonthly, for example a price of 9.99 formatted into that
                        // string.
                        if (trialDays == null) {
                            String priceFormat = fragment.getString(R.string.ORIntroductionMonthly);
                            String priceText = String.format(priceFormat, monthlyPrice);
                            ((TextView) fragment.mViewBinding.multiSubscriptionDetailTextView2).setText(priceText);
                        } else {
                            // With a trial, the row reads the trial text, a space, then the
                            // monthly explain text with the price filled in.
                            String trialFormat = fragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                            String trialText = String.format(trialFormat, trialDays);
                            String explainFormat = fragment.getString(R.string.ISSubscriptionOneMonthExplain);
                            String detailText = trialText + " " + String.format(explainFormat, monthlyPrice);
                            ((TextView) fragment.mViewBinding.multiSubscriptionDetailTextView2).setText(detailText);
                        }
                    }
                    // The weekly row shows the weekly2 product.
                    if (!(weeklyPrice == null || weeklyPrice.length() == 0)) {
                        Integer trialDays = weeklyPlan != null ? com.bumptech.glide.e_2.w(weeklyPlan) : null;
                        // Same choice as the monthly row: price-only text through
                        // ORIntroductionWeekly when e_2.w gives null, otherwise trial text plus
                        // explain text.
                        if (trialDays == null) {
                            String priceFormat = fragment.getString(R.string.ORIntroductionWeekly);
                            String priceText = String.format(priceFormat, weeklyPrice);
                            ((TextView) fragment.mViewBinding.multiSubscriptionDetailTextView3).setText(priceText);
                        } else {
                            String trialFormat = fragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                            String trialText = String.format(trialFormat, trialDays);
                            String explainFormat = fragment.getString(R.string.ISSubscriptionOneWeekExplain);
                            String detailText = trialText + " " + String.format(explainFormat, weeklyPrice);
                            ((TextView) fragment.mViewBinding.multiSubscriptionDetailTextView3).setText(detailText);
                        }
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                int i = MultiSubscriptionFragment.DEFAULT_PLAN;
                MultiSubscriptionFragment fragment = this.fragment;
                if (list != null) {
                    // Mode 0 is Context.MODE_PRIVATE; the flag is written only for an empty list
                    // and is never set to true here.
                    SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("MyPreferences", 0);
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    if (list.isEmpty()) {
                        editorEdit.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                        editorEdit.apply();
                    } else {
                        Context context = fragment.requireContext();
                        // The dialog and the analytics happen only when em.G returns false;
                        // otherwise the list goes straight to em.N.
                        if (!em.G(context)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(fragment.getString(R.string.ISIAPThanksTitle));
                            builder.setMessage(fragment.getString(R.string.ISIAPThanksDetail));
                            // The OK button's DialogClickListener gets mode 1 and this fragment.
                            builder.setPositiveButton(fragment.getString(R.string.OROK), new DialogClickListener(1, fragment));
                            Dialog dialogCreate = builder.create();
                            dialogCreate.show();
                            // Each purchase logs its own introduction_purchase_finished event,
                            // with an empty item_id when e_2.D yields null.
                            for (Purchase purchase : (List<Purchase>) list) {
                                FirebaseAnalytics analytics = Analytics.getFirebaseAnalytics();
                                Bundle bundle = new Bundle();
                                String productId = com.bumptech.glide.e_2.D(purchase);
                                if (productId == null) {
                                    productId = "";
                                }
                                bundle.putString("item_id", productId);
                                analytics.a(bundle, "introduction_purchase_finished");
                            }
                        }
                    }
                    Context contextRequireContext = fragment.requireContext();
                    // Called for every non-null list, empty or not, once the flag or the dialog is
                    // handled; the billing lifecycle comes through the fragment's getter.
                    em.N(contextRequireContext, list, fragment.getMBillingClientLifecycle());
                }
                return;
            }
        }
    }
}
