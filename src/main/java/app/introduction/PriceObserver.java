/*
 * Bridges billing data to IntroductionSubscriptionFragment as a LiveData Observer whose type picks
 * one of two jobs. Type 0 receives a map from product id to BillingProductInfo. It stores the
 * weekly and yearly entries on the fragment and writes a trial-and-price sentence into the
 * fragment's detail text view. Any other type receives a purchase list. An empty list records in
 * shared preferences that there is no valid subscription, and a non-empty one may show a thank-you
 * dialog and log one analytics event per purchase. Every non-null list is then handed to em.N with
 * the fragment's billing lifecycle.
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
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.ads.em;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;

import tortetro.DialogClickListener;
import analytics.Analytics;
import app.billing.BillingProductInfo;

import java.util.List;
import java.util.Map;

public final class PriceObserver implements Observer {
    public final int type;
    public final IntroductionSubscriptionFragment fragment;

    public PriceObserver(IntroductionSubscriptionFragment introductionSubscriptionFragment, int type) {
        this.type = type;
        this.fragment = introductionSubscriptionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // type is fixed at construction and must match the payload of the observed data; a wrong
        // pairing gives a ClassCastException at the cast below.
        switch (this.type) {
            case 0: {
                Map map = (Map) obj;
                IntroductionSubscriptionFragment fragment = this.fragment;
                // A null map, or one holding neither product id, leaves the fragment's plans and
                // text untouched.
                if (map != null && (map.get("com.tortenia.removalfree.introduction.weekly") != null || map.get("com.tortenia.removalfree.introduction.yearly") != null)) {
                    // Assigned even when null, so an update carrying only the yearly entry clears
                    // weeklyPlan.
                    fragment.weeklyPlan = (BillingProductInfo) map.get("com.tortenia.removalfree.introduction.weekly");
                    BillingProductInfo weeklyPlan = fragment.weeklyPlan;
                    String weeklyPrice = weeklyPlan != null ? weeklyPlan.formattedPrice : null;
                    if (!(weeklyPrice == null || weeklyPrice.length() == 0)) {
                        // e_2.w supplies the plan's trial length; null falls back to the default
                        // set just below.
                        Integer trialDays = weeklyPlan != null ? com.bumptech.glide.e_2.w(weeklyPlan) : null;
                        // Weekly plan defaults to a 3-day trial
                        if (trialDays == null) {
                            trialDays = 3;
                        }
                        String trialFormat = fragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        String trialText = String.format(trialFormat, trialDays);
                        String explainFormat = fragment.getString(R.string.ISSubscriptionOneWeekExplain);
                        // The sentence is the trial text, a space, then the explain text with the
                        // price filled in; with 3 days and a price of 4.99, each number lands in
                        // its own format string.
                        String detailText = trialText + " " + String.format(explainFormat, weeklyPrice);
                        ((TextView) fragment.mViewBinding.e).setText(detailText);
                    }
                    // This block writes to the same TextView as the weekly one and runs after it,
                    // so when both prices are present the yearly sentence is the one left showing.
                    fragment.yearlyPlan = (BillingProductInfo) map.get("com.tortenia.removalfree.introduction.yearly");
                    BillingProductInfo yearlyPlan = fragment.yearlyPlan;
                    String yearlyPrice = yearlyPlan != null ? yearlyPlan.formattedPrice : null;
                    if (!(yearlyPrice == null || yearlyPrice.length() == 0)) {
                        Integer trialDays = yearlyPlan != null ? com.bumptech.glide.e_2.w(yearlyPlan) : null;
                        // Yearly plan defaults to a 7-day trial
                        if (trialDays == null) {
                            trialDays = 7;
                        }
                        String trialFormat = fragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        String trialText = String.format(trialFormat, trialDays);
                        String explainFormat = fragment.getString(R.string.ISSubscriptionOneYearExplain);
                        String detailText = trialText + " " + String.format(explainFormat, yearlyPrice);
                        ((TextView) fragment.mViewBinding.e).setText(detailText);
                    }
                }
                return;
            }
            default: {
                List list = (List) obj;
                int i = IntroductionSubscriptionFragment.ZERO;
                IntroductionSubscriptionFragment fragment = this.fragment;
                if (list != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("MyPreferences", 0);
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    if (list.isEmpty()) {
                        // Only the empty case writes the flag here, storing false; a non-empty
                        // list does not touch it in this method, and apply saves asynchronously.
                        editorEdit.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                        editorEdit.apply();
                    } else {
                        Context context = fragment.requireContext();
                        // The dialog and the events happen only when em.G returns false for this
                        // context; when it returns true the purchases go straight to em.N.
                        if (!em.G(context)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(fragment.getString(R.string.ISIAPThanksTitle));
                            builder.setMessage(fragment.getString(R.string.ISIAPThanksDetail));
                            // The OK button's DialogClickListener gets mode 2 and this fragment.
                            builder.setPositiveButton(fragment.getString(R.string.OROK), new DialogClickListener(2, fragment));
                            Dialog dialogCreate = builder.create();
                            dialogCreate.show();
                            // One event per purchase, so a list of two purchases logs
                            // introduction_purchase_finished twice.
                            for (Purchase purchase : (List<Purchase>) list) {
                                FirebaseAnalytics analytics = Analytics.getFirebaseAnalytics();
                                Bundle bundle = new Bundle();
                                String productId = com.bumptech.glide.e_2.D(purchase);
                                // A purchase with no product id is still logged, with an empty
                                // item_id, rather than skipped.
                                if (productId == null) {
                                    productId = "";
                                }
                                bundle.putString("item_id", productId);
                                analytics.a(bundle, "introduction_purchase_finished");
                            }
                        }
                    }
                    // Runs for every non-null list, empty or not, after the flag write or the
                    // dialog.
                    Context contextRequireContext = fragment.requireContext();
                    BillingClientLifecycle billingClientLifecycle = fragment.mBillingClientLifecycle;
                    em.N(contextRequireContext, list, billingClientLifecycle);
                }
                return;
            }
        }
    }
}
