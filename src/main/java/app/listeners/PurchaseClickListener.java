/*
 * Click handler with two modes. Mode 0 runs on a ROForceSubscriptionActivity: it starts a billing
 * flow for the activity's loaded product details, shows a toast when the billing client returns a
 * non-zero response code, logs a purchase_try event on success, and shows an error dialog when no
 * details are loaded. Any other mode runs on a FilterFragment. When the filter has an indicator
 * and the user is not subscribed, it starts the Intent returned by g0_2.f. Otherwise it calls M on
 * the activity's fragment manager and hands the filtered bitmap to the edit callback.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.g0_2;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.ROForceSubscriptionActivity;

import analytics.AnalyticsProvider;
import app.adjustment.FilterFragment;
import callbacks.EditCallback;
import dialogs.DismissClickListener;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import utils.DeviceUtils;

public final class PurchaseClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object target;

    public PurchaseClickListener(int mode, Object target) { this.mode = mode; this.target = target; }
    @Override
    public final void onClick(android.view.View it) {
        switch (this.mode) {
            case 0:
                ROForceSubscriptionActivity offerActivity = (ROForceSubscriptionActivity) this.target;
                int DEFAULT_STATE = ROForceSubscriptionActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(offerActivity, "this$0");
                // A null skuDetails makes no billing call and leads to the error dialog in the
                // else branch.
                SkuDetails skuDetail = offerActivity.skuDetails;
                if (skuDetail != null) {
                    BillingFlowParams.Builder paramsBuilder = new BillingFlowParams.Builder();
                    paramsBuilder.setSkuDetails(skuDetail);
                    BillingFlowParams flowParams = paramsBuilder.build();
                    BillingClientLifecycle billingClientLifecycle = offerActivity.billingClientLifecycle;
                    // A missing billing client is treated as an uninitialized property and throws,
                    // rather than skipping the purchase.
                    if (billingClientLifecycle != null) {
                        BillingResult billingResult = billingClientLifecycle.launchBillingFlow(offerActivity, flowParams);
                        // Response code 0 is the Play Billing OK code. Any other code shows a
                        // toast and logs no event.
                        if (billingResult.getResponseCode() != 0) {
                            String debugMessage = billingResult.getDebugMessage();
                            Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
                            // A blank debug message, such as one made only of spaces, is replaced
                            // by the localized ORIAPErrorDetail text, so the toast does not show
                            // empty text.
                            String text2 = StringUtils.isBlank(debugMessage)
                                    ? offerActivity.getString(R.string.ORIAPErrorDetail)
                                    : billingResult.getDebugMessage();
                            Toast.makeText(offerActivity, text2, Toast.LENGTH_SHORT).show();
                        } else {
                            FirebaseAnalytics firebase = AnalyticsProvider.getAnalytics();
                            Bundle bundle = new Bundle();
                            String sku = skuDetail.getSku();
                            Intrinsics.checkNotNullExpressionValue(sku, "skuDetail.sku");
                            // The event carries the SKU under item_id and marks only that the flow
                            // was launched, not that a purchase completed.
                            bundle.putString("item_id", sku);
                            firebase.a(bundle, "purchase_try");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                        throw null;
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(offerActivity);
                    builder.setTitle(offerActivity.getString(R.string.ORIAPErrorTitle));
                    builder.setMessage(offerActivity.getString(R.string.ORIAPErrorDetail));
                    builder.setPositiveButton(offerActivity.getString(R.string.OROK), new DismissClickListener());
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    dialog.show();
                }
                break;
            default:
                FilterFragment filterFragment = (FilterFragment) this.target;
                int NORMAL_TYPE = FilterFragment.NORMAL_TYPE;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // Only filters with showIndicator set need a subscription. Other filters go
                // straight to applying the result.
                if (filterFragment.showIndicator) {
                    Context context = filterFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    if (!DeviceUtils.isSubscribed(context)) {
                        Context subscriptionContext = filterFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(subscriptionContext, "requireContext()");
                        filterFragment.startActivity(g0_2.f(subscriptionContext));
                        // Leaves onClick right after starting that Intent, so M is not called and
                        // the edit callback gets nothing.
                        break;
                    }
                }

                // getActivity returns null for a fragment that is not attached, and then this step
                // is skipped.
                FragmentActivity fragmentActivity = filterFragment.getActivity();
                if (fragmentActivity != null) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.M();
                    }
                }

                // If a callback is present, a null filteredImage throws instead of quietly
                // reporting nothing.
                EditCallback editCallback = filterFragment.editCallback;
                if (editCallback != null) {
                    FragmentActivity callbackActivity = filterFragment.getActivity();
                    Bitmap resultBitmap = filterFragment.filteredImage;
                    if (resultBitmap != null) {
                        editCallback.didFinishEditingWithImage(callbackActivity, resultBitmap);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
                        throw null;
                    }
                }
                break;
        }
    }
}
