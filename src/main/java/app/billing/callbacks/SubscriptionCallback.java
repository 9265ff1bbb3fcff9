/*
 * Packs several unrelated callbacks into one class, with owner cast to a different type in each
 * method: a purchases-query listener for BillingClientLifecycle, a color listener for TextEditor,
 * a guarded fetch from LocalStore, a save-error consumer for EditImageActivity, and an observer
 * whose behaviour depends on kind. With kind 2, the observer fills SubscriptionActivity's weekly,
 * yearly and unlimited explain texts from SKU details. With any other kind, it treats the value as
 * a purchase list for PurchaseFragment: it updates the stored subscription flag, thanks new
 * subscribers and logs analytics. Each method works only when owner has the type that method casts
 * to.
 */
package app.billing.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import analytics.AnalyticsProvider;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import common.Extension;

import databinding.ActivitySubscriptionBinding;

import editor.TextEditor;

import functions.Consumer;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import introduction.PurchaseFragment;
import introduction.ThanksDialogListener;

import java.util.List;
import java.util.Map;

import selection.SelectionAdapter;

import store.LocalStore;

import sync.Guard;

import trial.TrialPeriod;

import utils.DeviceUtils;
import utils.Intrinsics;

public final class SubscriptionCallback implements PurchasesResponseListener, Guard.Block, Observer, Consumer, SelectionAdapter.SelectionListener {
    /**
     * Read only by onChanged. The value 2 selects the subscription screen path, and every other
     * value selects the purchase fragment path.
     */
    public final int kind;
    /**
     * Cast to a different type in each method, so a given instance can be used only through the
     * callbacks that match its owner.
     */
    public final Object owner;

    public SubscriptionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A zero code passes the list to processPurchases. Any other code is logged as a failed in-app
     * purchase query.
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        BillingClientLifecycle it = (BillingClientLifecycle) this.owner;
        Intrinsics.e(it, "this$0");
        Intrinsics.e(billingResult, "billingResult");
        Intrinsics.e(purchasesList, "purchasesList");
        if (billingResult.a == 0) {
            it.processPurchases(purchasesList);
            return;
        }
        Log.e("BillingLifecycle", "Error querying in-app purchases: " + billingResult.b);
    }

    /**
     * Stores the picked color on the editor first and then applies it to the editor's text view,
     * so the two stay in step.
     */
    @Override
    public final void onSelected(int color) {
        TextEditor it = (TextEditor) this.owner;
        it.textColor = color;
        it.textView.setTextColor(color);
    }

    /**
     * Delegates straight to LocalStore.fetch and returns its result unchanged.
     */
    @Override
    public final Object execute() {
        return ((LocalStore) this.owner).fetch();
    }

    /**
     * The error itself is not inspected. Any failure shows the same short save-error toast.
     */
    @Override
    public final void accept(Object error) {
        EditImageActivity it = (EditImageActivity) this.owner;
        Throwable throwable = (Throwable) error;
        Toast.makeText(it, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 2: {
                SubscriptionActivity self = (SubscriptionActivity) this.owner;
                Map it = (Map) value;
                Intrinsics.e(self, "this$0");
                // A null map leaves the activity unchanged. Otherwise all three detail fields are
                // overwritten, and any ID the map lacks becomes null.
                if (it != null) {
                    // The weekly and unlimited keys carry the full package prefix while the yearly
                    // key does not, so the map must use exactly these strings.
                    self.weeklySkuDetails = (SkuDetails) it.get("com.tortenia.removalfree.subscription.weekly2");
                    self.yearlySkuDetails = (SkuDetails) it.get("removalfree.subscription.yearly");
                    self.unlimitedSkuDetails = (SkuDetails) it.get("com.tortenia.removalfree.unlimitedaccess");
                    SkuDetails skuDetails = self.weeklySkuDetails;
                    String price = skuDetails != null ? skuDetails.b() : null;
                    // The weekly and yearly texts join the trial line and the price line with a
                    // newline, where the purchase fragment joins them with a space.
                    if (!(price == null || price.length() == 0)) {
                        SkuDetails skuDetails2 = self.weeklySkuDetails;
                        // There is no default here, so a missing weekly trial period is passed to
                        // TrialPeriod.parse as null.
                        int weekNeedFreeTrialDay = TrialPeriod.parse(skuDetails2 != null ? skuDetails2.a() : null).days;
                        String freeTrialFormat = self.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        Intrinsics.d(freeTrialFormat, "getString(R.string.ISSub\u2026ptionFreeTrialTimeFormat)");
                        String trialText = Extension.format(new Object[]{Integer.valueOf(weekNeedFreeTrialDay)}, 1, freeTrialFormat, "format(this, *args)");
                        String weekExplainFormat = self.getString(R.string.ISSubscriptionOneWeekExplain);
                        Intrinsics.d(weekExplainFormat, "getString(R.string.ISSubscriptionOneWeekExplain)");
                        String text = trialText + "\n" + Extension.format(new Object[]{price}, 1, weekExplainFormat, "format(this, *args)");
                        ActivitySubscriptionBinding activitySubscriptionBinding = self.viewBinding;
                        // Each text write needs the view binding. When the binding is null, the
                        // code reports through Intrinsics.k and throws instead of skipping the
                        // text.
                        if (activitySubscriptionBinding != null) {
                            activitySubscriptionBinding.weeklyExplainText.setText(text);
                        } else {
                            Intrinsics.k("mViewBinding");
                            throw null;
                        }
                    }
                    SkuDetails skuDetails3 = self.yearlySkuDetails;
                    String price2 = skuDetails3 != null ? skuDetails3.b() : null;
                    // Unlike the purchase fragment, a yearly price without a trial period still
                    // gets text here, using the fallback below.
                    if (!(price2 == null || price2.length() == 0)) {
                        SkuDetails skuDetails4 = self.yearlySkuDetails;
                        String freePeriod = skuDetails4 != null ? skuDetails4.a() : null;
                        // a missing or empty trial period counts as seven days
                        int yearNeedFreeTrialDay = TrialPeriod.parse(freePeriod == null || Intrinsics.a(freePeriod, "") ? "P7D" : freePeriod).days;
                        String freeTrialFormat = self.getString(R.string.ISSubscriptionFreeTrialTimeFormat);
                        Intrinsics.d(freeTrialFormat, "getString(R.string.ISSub\u2026ptionFreeTrialTimeFormat)");
                        String trialText = Extension.format(new Object[]{Integer.valueOf(yearNeedFreeTrialDay)}, 1, freeTrialFormat, "format(this, *args)");
                        String yearExplainFormat = self.getString(R.string.ISSubscriptionOneYearExplain);
                        Intrinsics.d(yearExplainFormat, "getString(R.string.ISSubscriptionOneYearExplain)");
                        String text = trialText + "\n" + Extension.format(new Object[]{price2}, 1, yearExplainFormat, "format(this, *args)");
                        ActivitySubscriptionBinding activitySubscriptionBinding2 = self.viewBinding;
                        if (activitySubscriptionBinding2 != null) {
                            activitySubscriptionBinding2.yearlyExplainText.setText(text);
                        } else {
                            Intrinsics.k("mViewBinding");
                            throw null;
                        }
                    }
                    // The unlimited product has no trial line. Only its price is formatted into
                    // the explain text.
                    SkuDetails skuDetails6 = self.unlimitedSkuDetails;
                    String price3 = skuDetails6 != null ? skuDetails6.b() : null;
                    if (!(price3 == null || price3.length() == 0)) {
                        String unlimitedExplainFormat = self.getString(R.string.ISSubscriptionUnlimitedExplain);
                        Intrinsics.d(unlimitedExplainFormat, "getString(R.string.ISSubscriptionUnlimitedExplain)");
                        String text = Extension.format(new Object[]{price3}, 1, unlimitedExplainFormat, "format(this, *args)");
                        ActivitySubscriptionBinding activitySubscriptionBinding3 = self.viewBinding;
                        if (activitySubscriptionBinding3 != null) {
                            activitySubscriptionBinding3.unlimitedExplainText.setText(text);
                        } else {
                            Intrinsics.k("mViewBinding");
                            throw null;
                        }
                    }
                }
                return;
            }
            // Any kind other than 2 comes here. A null purchase list does nothing at all, not even
            // the state update at the end.
            default: {
                PurchaseFragment fragment = (PurchaseFragment) this.owner;
                List purchases = (List) value;
                Intrinsics.e(fragment, "this$0");
                if (purchases != null) {
                    SharedPreferences sharedPreferences = fragment.requireActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    Intrinsics.d(sharedPreferences, "requireActivity().getSha\u2026ME, Context.MODE_PRIVATE)");
                    SharedPreferences.Editor editPrefs = sharedPreferences.edit();
                    // An empty list clears the valid-subscription flag. The apply call writes the
                    // preference asynchronously.
                    if (purchases.isEmpty()) {
                        editPrefs.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                        editPrefs.apply();
                    } else {
                        Context requireContext = fragment.requireContext();
                        Intrinsics.d(requireContext, "requireContext()");
                        // The thanks dialog and the analytics run only when the device is not
                        // already seen as subscribed. This check happens before
                        // updateSubscriptionState below, so it reads the state from before this
                        // list.
                        if (!DeviceUtils.isSubscribed(requireContext)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                            builder.setTitle(fragment.getString(R.string.ISIAPThanksTitle));
                            builder.setMessage(fragment.getString(R.string.ISIAPThanksDetail));
                            builder.setPositiveButton(fragment.getString(R.string.OROK), new ThanksDialogListener(fragment));
                            Dialog create = builder.create();
                            Intrinsics.d(create, "builder.create()");
                            create.show();
                            // Logs one event per purchase, carrying only its first SKU. A purchase
                            // with an empty SKU list would make get(0) throw
                            // IndexOutOfBoundsException.
                            for (Purchase purchase : (List<Purchase>) purchases) {
                                FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
                                Bundle bundle = new Bundle();
                                Object sku = purchase.getSkus().get(0);
                                Intrinsics.d(sku, "purchase.skus[0]");
                                bundle.putString("item_id", (String) sku);
                                analytics.a(bundle, "introduction_purchase_finished");
                            }
                        }
                    }
                    // Runs for both empty and non-empty lists, so the subscription state is
                    // refreshed from every non-null list. A missing lifecycle reaches Intrinsics.k
                    // and the throw.
                    Context requireContext2 = fragment.requireContext();
                    Intrinsics.d(requireContext2, "requireContext()");
                    BillingClientLifecycle billingClientLifecycle = fragment.mBillingClientLifecycle;
                    if (billingClientLifecycle != null) {
                        DeviceUtils.updateSubscriptionState(requireContext2, purchases, billingClientLifecycle);
                        return;
                    }
                    Intrinsics.k("mBillingClientLifecycle");
                    throw null;
                }
                return;
            }
        }
    }
}
