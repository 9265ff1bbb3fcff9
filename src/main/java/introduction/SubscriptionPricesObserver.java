/*
 * Observer that fills the subscription price texts of a SubscriptionMultiFragment from a map of
 * SkuDetails keyed by product id. When at least one of the yearly, monthly and weekly keys has an
 * entry, it stores all three entries on the fragment. Each plan is then handled on its own. A plan
 * whose b() string is empty or null is skipped. Otherwise its text view is set from string
 * templates, combining a free-trial part built from the a() string with a price part, or a plain
 * price text when a() is empty. The fragment's binding must be set before a usable map arrives, or
 * the update throws.
 */
package introduction;

import androidx.lifecycle.Observer;

import databinding.SubscriptionPricesBinding;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;

import fb.g_2;
import text.FormatUtils;
import ic.b_2;

import java.util.Map;

public final class SubscriptionPricesObserver implements Observer {
    public final SubscriptionMultiFragment owner;

    public SubscriptionPricesObserver(SubscriptionMultiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        SubscriptionMultiFragment this$0 = owner;
        // Unchecked cast: a value that is not a Map fails here. A null value makes the method do
        // nothing.
        Map<String, SkuDetails> map = (Map<String, SkuDetails>) value;
        Map<String, SkuDetails> skuWithValueMap = map;

        g_2.e(this$0, "this$0");
        if (skuWithValueMap != null) {
            // Continues only if at least one of the three keys maps to a non-null SkuDetails. All
            // three fields are then overwritten, so a key that is absent sets its field to null.
            if (skuWithValueMap.get("com.tortenia.removalfree.introduction.yearly") != null || skuWithValueMap.get("removalfree.introduction.monthly") != null || skuWithValueMap.get("removalfree.introduction.weekly2") != null) {
                SubscriptionMultiFragment subscriptionMultiFragment = this$0;
                subscriptionMultiFragment.yearlySkuDetails = skuWithValueMap.get("com.tortenia.removalfree.introduction.yearly");
                subscriptionMultiFragment.monthlySkuDetails = skuWithValueMap.get("removalfree.introduction.monthly");
                subscriptionMultiFragment.weeklySkuDetails = skuWithValueMap.get("removalfree.introduction.weekly2");

                SkuDetails yearlyDetails = subscriptionMultiFragment.yearlySkuDetails;
                // This b() string fills the price template for the yearly text, and an empty or
                // null value skips the yearly text entirely.
                String yearPrice = yearlyDetails != null ? yearlyDetails.b() : null;

                SkuDetails monthlyDetails = subscriptionMultiFragment.monthlySkuDetails;
                String monthPrice = monthlyDetails != null ? monthlyDetails.b() : null;

                SkuDetails weeklyDetails = subscriptionMultiFragment.weeklySkuDetails;
                String weekPrice = weeklyDetails != null ? weeklyDetails.b() : null;

                // bl is true only for a non-empty yearPrice, and !(bl == false) equals bl.
                boolean bl = !(yearPrice == null || yearPrice.length() == 0);
                if (!(bl == false)) {
                    SkuDetails yearlyPriceDetails = subscriptionMultiFragment.yearlySkuDetails;
                    // The yearly text is written only when both b() and a() are non-empty. There
                    // is no fallback text for yearly, so an empty a() leaves yearlyPriceTextView
                    // unchanged.
                    String yearPricePeriod = yearlyPriceDetails != null ? yearlyPriceDetails.a() : null;
                    boolean bl2 = !(yearPricePeriod == null || yearPricePeriod.length() == 0);
                    if (!(bl2 == false)) {
                        SkuDetails yearlyPricePeriodDetails = subscriptionMultiFragment.yearlySkuDetails;
                        // Reads the same a() string that was checked just above.
                        String yearPricePeriod2 = yearlyPricePeriodDetails != null ? yearlyPricePeriodDetails.a() : null;

                        String oneYearFree = subscriptionMultiFragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        g_2.d(oneYearFree, "getString(R.string.ISSub…ptionFreeTrialTimeFormat)");
                        // The int field v of the b_2.a result on the a() string is the value
                        // placed into the free-trial template.
                        int yearlyFreeTrialPeriod = b_2.a(yearPricePeriod2).v;

                        String yearFreeTrial = FormatUtils.format(new Object[]{yearlyFreeTrialPeriod}, 1, oneYearFree, "format(this, *args)");

                        String oneYearExplain = subscriptionMultiFragment.getString(R.string.ISSubscriptionOneYearExplain);
                        g_2.d(oneYearExplain, "getString(R.string.ISSubscriptionOneYearExplain)");

                        String yearFreeTrial1 = FormatUtils.format(new Object[]{yearPrice}, 1, oneYearExplain, "format(this, *args)");

                        // Joins the trial part and the price part with one space: parts "A" and
                        // "B" give "A B".
                        String yearlyPriceAnnual = yearFreeTrial + " " + yearFreeTrial1;

                        // The binding is read only when text is about to be written; a null
                        // binding calls g_2.k and throws.
                        SubscriptionPricesBinding viewBinding = subscriptionMultiFragment.binding;
                        if (viewBinding != null) {
                            viewBinding.yearlyPriceTextView.setText(yearlyPriceAnnual);
                        } else {
                            g_2.k("mViewBinding");
                            throw null;
                        }
                    }
                }

                // The monthly text is updated only when monthPrice is non-empty, and its outcome
                // is independent of whether the yearly text was written.
                if (!(monthPrice == null || monthPrice.length() == 0)) {
                    SkuDetails monthlyDetails2 = subscriptionMultiFragment.monthlySkuDetails;
                    String monthPricePeriod = monthlyDetails2 != null ? monthlyDetails2.a() : null;
                    // With no a() string, the monthly text is ORIntroductionMonthly filled with
                    // the price alone. Otherwise it becomes the trial part plus the explain part.
                    if (monthPricePeriod == null || monthPricePeriod.length() == 0) {
                        String defaultMonthStr = subscriptionMultiFragment.getString(R.string.ORIntroductionMonthly);
                        g_2.d(defaultMonthStr, "getString(R.string.ORIntroductionMonthly)");
                        String monthlyDefaultText = FormatUtils.format(new Object[]{monthPrice}, 1, defaultMonthStr, "format(this, *args)");

                        SubscriptionPricesBinding viewBinding = subscriptionMultiFragment.binding;
                        if (viewBinding == null) {
                            g_2.k("mViewBinding");
                            throw null;
                        }

                        viewBinding.monthlyPriceTextView.setText(monthlyDefaultText);
                    } else {
                        SkuDetails subscriptionPeriodDetail = subscriptionMultiFragment.monthlySkuDetails;
                        // Repeats the a() read from just above; this value is what b_2.a receives.
                        String period = subscriptionPeriodDetail != null ? subscriptionPeriodDetail.a() : null;

                        String oneMonthFreeTrial = subscriptionMultiFragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        g_2.d(oneMonthFreeTrial, "getString(R.string.ISSub…ptionFreeTrialTimeFormat)");
                        int monthlyFreeTrialPeriod = b_2.a(period).v;

                        String monthlyFreeTrial = FormatUtils.format(new Object[]{monthlyFreeTrialPeriod}, 1, oneMonthFreeTrial, "format(this, *args)");

                        String oneMonthlyExplainString = subscriptionMultiFragment.getString(R.string.ISSubscriptionOneMonthExplain);
                        g_2.d(oneMonthlyExplainString, "getString(R.string.ISSubscriptionOneMonthExplain)");

                        String oneMonthExplain = FormatUtils.format(new Object[]{monthPrice}, 1, oneMonthlyExplainString, "format(this, *args)");

                        // Trial part, a space, then the one-month price part.
                        String oneMonthFreeTrial1 = monthlyFreeTrial + " " + oneMonthExplain;

                        SubscriptionPricesBinding viewBinding = subscriptionMultiFragment.binding;
                        if (viewBinding == null) {
                            g_2.k("mViewBinding");
                            throw null;
                        }

                        viewBinding.monthlyPriceTextView.setText(oneMonthFreeTrial1);
                    }
                }

                // Same two-case logic for weekly, gated on a non-empty weekPrice.
                if (!(weekPrice == null || weekPrice.length() == 0)) {
                    SkuDetails weeklyPriceDetails = subscriptionMultiFragment.weeklySkuDetails;
                    String periodString = weeklyPriceDetails != null ? weeklyPriceDetails.a() : null;
                    if (periodString == null || periodString.length() == 0) {
                        String weeklyDefaultText = subscriptionMultiFragment.getString(R.string.ORIntroductionWeekly);
                        g_2.d(weeklyDefaultText, "getString(R.string.ORIntroductionWeekly)");

                        // periodString is reused here: after this assignment it holds the display
                        // text, no longer the empty a() value.
                        periodString = FormatUtils.format(new Object[]{weekPrice}, 1, weeklyDefaultText, "format(this, *args)");

                        SubscriptionPricesBinding viewBinding = subscriptionMultiFragment.binding;
                        if (viewBinding == null) {
                            g_2.k("mViewBinding");
                            throw null;
                        }
                        viewBinding.weeklyPriceTextView.setText(periodString);
                    } else {
                        SkuDetails weeklyPeriodDetail = subscriptionMultiFragment.weeklySkuDetails;
                        String period = weeklyPeriodDetail != null ? weeklyPeriodDetail.a() : null;

                        String freeTrialPeriodString = subscriptionMultiFragment.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        g_2.d(freeTrialPeriodString, "getString(R.string.ISSub…ptionFreeTrialTimeFormat)");
                        // The int v from b_2.a on the weekly a() string fills the free-trial
                        // template.
                        int freePeriod = b_2.a(period).v;

                        String oneWeekFreeTrialString = FormatUtils.format(new Object[]{freePeriod}, 1, freeTrialPeriodString, "format(this, *args)");

                        String script = subscriptionMultiFragment.getString(R.string.ISSubscriptionOneWeekExplain);
                        g_2.d(script, "getString(R.string.ISSubscriptionOneWeekExplain)");
                        String oneWeekExplain = FormatUtils.format(new Object[]{weekPrice}, 1, script, "format(this, *args)");

                        // Trial part, a space, then the one-week price part, which is written to
                        // weeklyPriceTextView.
                        String oneWeekFreeTrial = oneWeekFreeTrialString + " " + oneWeekExplain;

                        SubscriptionPricesBinding viewBinding = subscriptionMultiFragment.binding;
                        if (viewBinding == null) {
                            g_2.k("mViewBinding");
                            throw null;
                        }

                        viewBinding.weeklyPriceTextView.setText(oneWeekFreeTrial);
                    }
                }

            }
        }
    }
}
