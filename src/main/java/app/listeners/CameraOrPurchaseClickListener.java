/*
 * Picks one of three actions by mode and casts target to match. The camera branch opens the camera
 * only when the permission is already granted and otherwise requests it. The tool branch forwards
 * index 1 to the fragment's adapter. The purchase branch launches the Play Billing flow when sku
 * details are loaded and shows a toast with the failure message if the launch fails. Without
 * details it tries an interstitial ad and shows an error toast only if no ad is shown.
 */
package app.listeners;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.fragment.BottomToolsFragment;

import ads.InterstitialAdManager;
import callbacks.BottomToolsListener;
import introduction.PurchaseFragment;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

/**
 * Mode 0 takes a photo with the camera on a MainActivity, mode 1 reports tool index 1 from a
 * BottomToolsFragment, and any other mode starts the purchase of a PurchaseFragment. The cast fails
 * if the target does not match the mode.
 */
public final class CameraOrPurchaseClickListener implements View.OnClickListener {
    /**
     * Read on every click and fixed at construction.
     */
    public final int mode;
    /**
     * Typed Object so that one class serves all three modes.
     */
    public final Object target;

    public CameraOrPurchaseClickListener(int mode, Object target) { this.mode = mode; this.target = target; }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                // Casting null succeeds, so the check on the next line is what stops a null target
                // before it is used.
                MainActivity activity = ((MainActivity) this.target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The camera opens only once permission is already held.
                if (activity.checkSelfPermission(permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                    // If you do not have permission, request it
                    activity.requestPermissions(new String[]{permission.CAMERA}, activity.cameraRequestCode);
                } else {
                    // Launch the camera if the permission exists
                    activity.takePhoto();
                }

                // A fresh grant arrives later in the activity's permission callback under
                // cameraRequestCode, so this click does not take a photo after the request.
                break;
            case 1:
                BottomToolsFragment fragment = (BottomToolsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A fragment with no adapter makes the tap do nothing.
                BottomToolsListener adapter = fragment.adapter;
                if (adapter != null) {
                    // Index 1 is passed to the tools callback and must match the index the adapter
                    // expects for this button.
                    adapter.bottomToolsDidSelectItemAtIndex(fragment, 1);
                }
                break;
            default:
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                Intrinsics.checkNotNullParameter(purchaseFragment, "this$0");

                // The details are read from the fragment on each tap, so if they load after the
                // screen opens, a later tap starts the purchase.
                SkuDetails skuDetails = purchaseFragment.skuDetails;
                // Without loaded sku details no purchase can start, so the code falls back to an
                // interstitial ad or an error toast.
                if (skuDetails != null) {

                    // Only the sku details are set on the flow parameters.
                    BillingFlowParams.Builder paramsBuilder = new BillingFlowParams.Builder();
                    paramsBuilder.setSkuDetails(skuDetails);
                    BillingFlowParams flowParams = paramsBuilder.build();
                    BillingClientLifecycle billingClientLifecycle = purchaseFragment.billingClientLifecycle;
                    // A null billingClientLifecycle throws an uninitialized-property exception
                    // naming mBillingClientLifecycle. The fragment must therefore have set it by
                    // the time a tap finds details loaded.
                    if (billingClientLifecycle != null) {
                        FragmentActivity fragmentActivity = purchaseFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                        // launchBillingFlow reports only whether the flow could start. The
                        // purchase outcome arrives later through the billing client's listener,
                        // not here.
                        BillingResult billingResult = billingClientLifecycle.launchBillingFlow(fragmentActivity, flowParams);
                        // Response code 0 is BillingResponseCode.OK. Any other code shows the
                        // library's debug message, or a generic error text when that message is
                        // blank.
                        if (billingResult.getResponseCode() != 0) {
                            String debugMessage = billingResult.getDebugMessage();
                            Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
                            String toastText;
                            if (StringUtils.isBlank(debugMessage)) {
                                toastText = purchaseFragment.getString(R.string.ORIAPErrorDetail);
                            } else {
                                toastText = billingResult.getDebugMessage();
                            }

                            // Failures here use a short toast, while the missing-details toast
                            // below is long.
                            Toast.makeText(purchaseFragment.requireContext(), toastText, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                        throw null;
                    }
                } else {
                    // If the ad manager exists, an ad is available and show() succeeds, the method
                    // returns and no error toast appears. Otherwise it falls through to the toast.
                    if (purchaseFragment.interstitialAdManager != null && InterstitialAdManager.isAvailable(purchaseFragment.requireContext())) {
                        InterstitialAdManager adManager = purchaseFragment.interstitialAdManager;
                        // The field is read a second time, and checkNotNull guards that second
                        // read.
                        Intrinsics.checkNotNull(adManager);
                        boolean shown = adManager.show(purchaseFragment.requireActivity());
                        if (shown) {
                            return;
                        }
                    }

                    Context context = purchaseFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Uses the same error text as the blank-message fallback above.
                    Toast.makeText(context, context.getString(R.string.ORIAPErrorDetail), Toast.LENGTH_LONG).show();
                }
            break;
        }
    }
}
