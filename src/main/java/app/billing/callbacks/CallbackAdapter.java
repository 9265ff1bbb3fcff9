/*
 * Bundles three unrelated callbacks in one class, and each one casts the shared owner to the type
 * it expects: a purchases-query listener for BillingClientLifecycle, a save-result consumer for
 * EditImageActivity, and a SKU-details observer for PurchaseFragment. Each method works only when
 * owner has that method's type, and any other owner makes the cast throw ClassCastException. The
 * observer fills the fragment's single explain text from the weekly product details and then the
 * yearly ones.
 */
package app.billing.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.tortenia.removalfree.R;

import common.Extension;

import databinding.FragmentPurchaseBinding;

import functions.Consumer;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import introduction.PurchaseFragment;

import java.util.List;
import java.util.Map;

import trial.TrialPeriod;

import utils.Intrinsics;

public final class CallbackAdapter implements PurchasesResponseListener, Observer, Consumer {
    /**
     * Set once in the constructor and never changed, so one instance serves only the callback that
     * matches the owner's type.
     */
    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    /**
     * A zero response code hands the list to processPurchases. Any other code is logged with the
     * debug message, and the list is dropped.
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        BillingClientLifecycle self = (BillingClientLifecycle) owner;
        Intrinsics.e(self, "this$0");
        Intrinsics.e(billingResult, "billingResult");
        Intrinsics.e(purchasesList, "purchasesList");
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            self.processPurchases(purchasesList);
        } else {
            Log.e("BillingLifecycle", "Error querying subscriptions: " + billingResult.b);
        }
    }

    /**
     * Unboxes the result, so a null result throws NullPointerException. True sets B on the
     * activity and then calls g. False only shows a short save-error toast.
     */
    @Override
    public final void accept(Object result) {
        EditImageActivity self = (EditImageActivity) owner;
        Boolean isSaved = (Boolean) result;
        if (isSaved.booleanValue()) {
            self.B = true;
            self.g();
        } else {
            Toast.makeText(self, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects a map from product IDs to SkuDetails. A null map, or one with neither the weekly key
     * nor the yearly key, leaves the fragment untouched, including its stored SKU details.
     */
    @Override
    public final void onChanged(Object value) {
        PurchaseFragment self = (PurchaseFragment) owner;
        Map it = (Map) value;
        Intrinsics.e(self, "this$0");
        if (it != null) {
            if (it.get("com.tortenia.removalfree.introduction.weekly") != null || it.get("com.tortenia.removalfree.introduction.yearly") != null) {
                // The weekly details are stored even when they are null, so the fragment's weekly
                // field follows the latest map.
                SkuDetails skuDetails = (SkuDetails) it.get("com.tortenia.removalfree.introduction.weekly");
                self.weeklySkuDetails = skuDetails;
                String price = skuDetails != null ? skuDetails.b() : null;
                // Text is built only for a non-empty price. The weekly trial period goes to
                // TrialPeriod.parse even when it is missing, unlike the yearly path below.
                if (!(price == null || price.length() == 0)) {
                    SkuDetails skuDetails2 = self.weeklySkuDetails;
                    int weekNeedFreeTrialDay = TrialPeriod.parse(skuDetails2 != null ? skuDetails2.a() : null).days;
                    String freeTrialFormat = self.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                    Intrinsics.d(freeTrialFormat, "getString(R.string.ISSub\u2026ptionFreeTrialTimeFormat)");
                    String trialText = Extension.format(new Object[]{Integer.valueOf(weekNeedFreeTrialDay)}, 1, freeTrialFormat, "format(this, *args)");
                    String weekExplainFormat = self.getString(R.string.ISSubscriptionOneWeekExplain);
                    Intrinsics.d(weekExplainFormat, "getString(R.string.ISSubscriptionOneWeekExplain)");
                    String text = trialText + " " + Extension.format(new Object[]{price}, 1, weekExplainFormat, "format(this, *args)");
                    FragmentPurchaseBinding binding = self.mViewBinding;
                    // A missing binding goes to Intrinsics.k and then to the throw, so the
                    // observer must fire only while the view binding is set.
                    if (binding == null) {
                        Intrinsics.k("mViewBinding");
                        throw null;
                    }
                    binding.subscriptionExplainText.setText(text);
                }
                // Both branches write the same subscriptionExplainText, so when both products
                // qualify, the yearly text replaces the weekly one.
                SkuDetails skuDetails3 = (SkuDetails) it.get("com.tortenia.removalfree.introduction.yearly");
                self.yearlySkuDetails = skuDetails3;
                String price2 = skuDetails3 != null ? skuDetails3.b() : null;
                if (!(price2 == null || price2.length() == 0)) {
                    SkuDetails skuDetails4 = self.yearlySkuDetails;
                    String freePeriod = skuDetails4 != null ? skuDetails4.a() : null;
                    // Yearly text also needs a non-empty free trial period. Without one, the
                    // weekly text, if any, stays shown.
                    if (!(freePeriod == null || freePeriod.length() == 0)) {
                        SkuDetails skuDetails5 = self.yearlySkuDetails;
                        int yearNeedFreeTrialDay = TrialPeriod.parse(skuDetails5 != null ? skuDetails5.a() : null).days;
                        String freeTrialFormat = self.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        Intrinsics.d(freeTrialFormat, "getString(R.string.ISSub\u2026ptionFreeTrialTimeFormat)");
                        String trialText = Extension.format(new Object[]{Integer.valueOf(yearNeedFreeTrialDay)}, 1, freeTrialFormat, "format(this, *args)");
                        String yearExplainFormat = self.getString(R.string.ISSubscriptionOneYearExplain);
                        Intrinsics.d(yearExplainFormat, "getString(R.string.ISSubscriptionOneYearExplain)");
                        String text = trialText + " " + Extension.format(new Object[]{price2}, 1, yearExplainFormat, "format(this, *args)");
                        FragmentPurchaseBinding binding = self.mViewBinding;
                        if (binding == null) {
                            Intrinsics.k("mViewBinding");
                            throw null;
                        }
                        binding.subscriptionExplainText.setText(text);
                    }
                }
            }
        }
    }
}
