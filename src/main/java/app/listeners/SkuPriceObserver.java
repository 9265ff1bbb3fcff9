/*
 * Serves two unrelated callbacks through one object whose param type depends on how it is used. As
 * a price-map observer, param must be a DiscountSubscriptionActivity: the map's entries go into
 * the activity's five product-details fields, which the purchase click listeners read, and the
 * weekly, monthly and unlimited price views get formatted text. As a bitmap handler, param must be
 * a PreviewFragment that receives the result image. Using the object through the other interface
 * fails with ClassCastException.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.lifecycle.Observer;

import functions.ValueHandler;
import preview.PreviewFragment;
import pricing.PeriodParser;
import strings.FormatHelper;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.DiscountSubscriptionActivity;

import java.util.Map;

import kotlin.text.StringsKt;

public final class SkuPriceObserver implements Observer<Map<String, ? extends SkuDetails>>,
        ValueHandler<Bitmap> {
    /**
     * Holds either the activity or the fragment; the cast happens on each call, so nothing checks
     * the type at construction.
     */
    public final Object param;

    public SkuPriceObserver(Object p) {
        this.param = p;
    }

    private void fillPrices(Map<String, SkuDetails> map) {
        DiscountSubscriptionActivity a = (DiscountSubscriptionActivity) param;
        // The cast above runs before this null check, so a wrong param type fails even for a null
        // map.
        if (map == null) return;
        // Each field is overwritten with the lookup result, so a key missing from this map sets
        // that field to null. For the weekly, monthly and unlimited fields, the matching purchase
        // listener then shows the error dialog on click.
        a.weeklySkuDetails = map.get("com.tortenia.removalfree.subscription.weekly2");
        a.discountWeeklySkuDetails = map.get("com.tortenia.removalfree.discount.weekly");
        a.monthlySkuDetails = map.get("com.tortenia.removalfree.subscription.monthly");
        a.unlimitedSkuDetails = map.get("com.tortenia.removalfree.unlimitedaccess");
        a.discountUnlimitedSkuDetails = map.get("com.tortenia.removalfree.discount.unlimitedaccess");

        String weeklyPrice = a.weeklySkuDetails != null ? a.weeklySkuDetails.getPrice() : null;
        String discountWeeklyPrice = a.discountWeeklySkuDetails != null ? a.discountWeeklySkuDetails.getPrice() : null;
        // The weekly text is built only when both the regular and the discount weekly prices are
        // non-empty; otherwise the view keeps its previous text.
        if (!(weeklyPrice == null || weeklyPrice.length() == 0) && !(discountWeeklyPrice == null || discountWeeklyPrice.length() == 0)) {
            int days = 0;
            if (a.weeklySkuDetails != null) {
                // days comes from the parsed free-trial period of the weekly product.
                days = PeriodParser.parse(a.weeklySkuDetails.getFreeTrialPeriod()).days;
            }

            String infoTop = a.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
            String infoTopFmt = FormatHelper.format(new Object[] { Integer.valueOf(days) }, 1, infoTop, "format(this, *args)");

            String infoFee = a.getString(R.string.ISSubscriptionOneWeekExplain);
            String infoFeeFmt = FormatHelper.format(new Object[]{ discountWeeklyPrice }, 1, infoFee, "format(this, *args)");

            String stringPriceOrigin = a.getString(R.string.OROriginPrice) + weeklyPrice;
            String text = infoTopFmt + "\n" +String.format("%s %s", infoFeeFmt, stringPriceOrigin);
            // Worked example: if infoTopFmt is 11 characters, text starts with those 11, then a
            // newline, then infoFeeFmt, so priceIndex is 12; indexOf returns the first
            // case-sensitive match from index 0.
            int priceIndex = StringsKt.indexOf(text, infoFeeFmt, 0, false);
            // The strikethrough covers the first occurrence of the regular weekly price anywhere
            // in the whole text.
            int oldPriceIndex = StringsKt.indexOf(text, weeklyPrice, 0, false);

            SpannableString specText = new SpannableString(text);
            specText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5050")), priceIndex, priceIndex + infoFeeFmt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            specText.setSpan(new StrikethroughSpan(), oldPriceIndex, oldPriceIndex + weeklyPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            a.viewBinding.weeklyPriceView.setText(specText);
        }

        String monthlyPrice = a.monthlySkuDetails != null ? a.monthlySkuDetails.getPrice() : null;
        // The monthly line needs only the monthly price and has no discount, so it is set as plain
        // text without spans.
        if (!(monthlyPrice == null || monthlyPrice.length() == 0)) {
            int days = 0;
            if (a.monthlySkuDetails != null) {
                days = PeriodParser.parse(a.monthlySkuDetails.getFreeTrialPeriod()).days;
            }

            String infoTop = a.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
            String infoFmtTop = FormatHelper.format(new Object[] { Integer.valueOf(days) }, 1, infoTop, "format(this, *args)");

            String infoFee = a.getString(R.string.ISSubscriptionOneMonthExplain);
            String infoFmtFee = FormatHelper.format(new Object[]{ monthlyPrice }, 1, infoFee, "format(this, *args)");

            String text = infoFmtTop + "\n" + infoFmtFee;
            a.viewBinding.monthlyPriceView.setText(text);
        }

        /* Có thời gian không giới hạn */
        String unlimitedPrice = a.unlimitedSkuDetails != null ? a.unlimitedSkuDetails.getPrice() : null;
        String discountUnlimitedPrice = a.discountUnlimitedSkuDetails != null ? a.discountUnlimitedSkuDetails.getPrice() : null;
        if (!(unlimitedPrice == null || unlimitedPrice.length() == 0) && !(discountUnlimitedPrice == null || discountUnlimitedPrice.length() == 0)) {
            String infoFee = a.getString(R.string.ISSubscriptionUnlimitedExplain);
            String infoFeeFmt = FormatHelper.format(new Object[]{ discountUnlimitedPrice }, 1, infoFee, "format(this, *args)");
            String stringPriceOrigin = a.getString(R.string.OROriginPrice) + unlimitedPrice;
            String text = infoFeeFmt + "\n" + stringPriceOrigin;
            // Here the discounted line starts the text, so the colour span runs from 0 to
            // infoFeeFmt's length, and the strikethrough finds the regular unlimited price by its
            // first occurrence.
            int priceOldIndex = StringsKt.indexOf(text, unlimitedPrice, 0, false);

            SpannableString specText = new SpannableString(text);
            specText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5050")), 0, infoFeeFmt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            specText.setSpan(new StrikethroughSpan(), priceOldIndex, priceOldIndex + unlimitedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            a.viewBinding.unlimitedPriceView.setText(specText);
        }
    }

    @Override
    public void onChanged(Map<String, ? extends SkuDetails> v) {
        Map<String, SkuDetails> map = (Map<String, SkuDetails>) v;
        fillPrices(map);
    }

    @Override
    public void accept(Bitmap bm) {
        /* show result bitmap */
        PreviewFragment f = (PreviewFragment) param;
        final Bitmap bmp = bm;

        // A null bitmap leaves both the image view and previewBitmap unchanged.
        if (bmp == null) {
            return;
        }

        f.binding.previewImage.setImageBitmap(bmp);
        f.previewBitmap = bmp;
    }
}
