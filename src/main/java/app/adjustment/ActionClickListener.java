/*
 * Handles the main action tap for one of two screens, picked by the constructor's type. For a
 * BottomToolsFragment it forwards a delete-object request to the fragment's delegate. For a
 * MultiSubscriptionFragment it shows the loading view. It then launches the billing flow for the
 * selected product, or, when no product is selected, tries to show an interstitial ad. Each
 * failure path ends in a toast, and the listener keeps no state beyond the fragment and the type.
 */
package app.adjustment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.fragment.BottomToolsFragment;

import ads.InterstitialAdManager;
import callback.BottomToolsDelegate;
import databinding.SubscriptionPricesBinding;
import introduction.MultiSubscriptionFragment;
import text.StringUtils;

public final class ActionClickListener implements View.OnClickListener {
    // 0: the fragment is a BottomToolsFragment; otherwise a MultiSubscriptionFragment
    public final int type;
    public final Fragment fragment;

    @Override 
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                BottomToolsFragment bottomToolsFragment = (BottomToolsFragment) this.fragment;
                int w = BottomToolsFragment.DEFAULT_TOOL;
                BottomToolsDelegate delegate = bottomToolsFragment.delegate;
                // A missing delegate makes the tap do nothing.
                if (delegate != null) {
                    delegate.bottomToolsDidSelectDeleteObject(bottomToolsFragment);
                }
                return;
            }
            default: {
                SkuDetails skuDetails;
                MultiSubscriptionFragment itemSubscriptionFragment = (MultiSubscriptionFragment) this.fragment;
                int i = MultiSubscriptionFragment.NO_FLAGS;
                SubscriptionPricesBinding subscriptionPricesBinding = itemSubscriptionFragment.binding;
                // The loading view is made visible before any branch runs, including the branches
                // that end in an error toast.
                subscriptionPricesBinding.loadingView.setVisibility(View.VISIBLE);
                skuDetails = itemSubscriptionFragment.selectedSkuDetails;
                // The radio listeners, such as AcceptClickListener and CloseClickListener, set
                // selectedSkuDetails. Null means no product is chosen, which sends control to the
                // ad branch.
                if (skuDetails != null) {
                    BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                    builder.setSkuDetails(skuDetails);
                    BillingFlowParams build = builder.build();
                    BillingClientLifecycle billingClientLifecycle = itemSubscriptionFragment.getBillingClientLifecycle();
                    FragmentActivity requireActivity = itemSubscriptionFragment.requireActivity();
                    BillingResult result = billingClientLifecycle.launchBillingFlow(requireActivity, build);
                    // Response code 0 is the billing library's OK code. Any other code, such as a
                    // user cancel or billing being unavailable, shows a short toast (duration 0).
                    if (result.getResponseCode() != 0) {
                        String str2 = result.getDebugMessage();
                        Toast it;
                        // A blank debug message falls back to the app's generic purchase error
                        // text, so the toast never shows empty.
                        if (StringUtils.isBlank(str2)) {
                            it = Toast.makeText(itemSubscriptionFragment.requireContext(), itemSubscriptionFragment.getString(R.string.ORIAPErrorDetail), 0);
                        } else {
                            it = Toast.makeText(itemSubscriptionFragment.requireContext(), result.getDebugMessage(), 0);
                        }
                        it.show();
                    }
                } else if (itemSubscriptionFragment.dataStore == null || !InterstitialAdManager.isReady(itemSubscriptionFragment.requireContext())) {
                    Context requireContext = itemSubscriptionFragment.requireContext();
                    Toast.makeText(requireContext, requireContext.getString(R.string.ORIAPErrorDetail), 1).show();
                } else {
                    InterstitialAdManager interstitialAdManager = itemSubscriptionFragment.dataStore;
                    // A false result from show means the ad was not displayed, and this is
                    // reported with the same long error toast.
                    if (!interstitialAdManager.show(itemSubscriptionFragment.requireActivity())) {
                        Context requireContext2 = itemSubscriptionFragment.requireContext();
                        Toast.makeText(requireContext2, requireContext2.getString(R.string.ORIAPErrorDetail), 1).show();
                    }
                }
                return;
            }
        }
    }

    public ActionClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
