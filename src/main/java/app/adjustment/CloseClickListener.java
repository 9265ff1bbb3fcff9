/*
 * Handles a close or secondary tap for three screens, chosen by the constructor's type. Type 0
 * cancels editing on an AdjustmentFragment: it calls M on the fragment manager of its activity,
 * then calls the edit callback, matching BackPressedCallback. Type 1 makes the third offered
 * product the selected one on a MultiSubscriptionFragment and redraws its three radio icons. Any
 * other type steps the host's ViewFlipper back one page.
 */
package app.adjustment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortenia.removalfree.R;

import callback.EditCallback;
import introduction.MultiSubscriptionFragment;
import onboarding.ViewFlipperHost;

public final class CloseClickListener implements View.OnClickListener {
    // 0: AdjustmentFragment, 1: MultiSubscriptionFragment, otherwise a ViewFlipperHost
    public final int type;
    public final Fragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                AdjustmentFragment adjustmentFragment = (AdjustmentFragment) this.fragment;
                int i = AdjustmentFragment.DEFAULT_INDEX;
                FragmentActivity activity1 = adjustmentFragment.getActivity();
                if (activity1 != null) {
                    FragmentManager fragmentManager = activity1.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.M();
                    }
                }
                EditCallback editCallback = adjustmentFragment.editingCallback;
                if (editCallback != null) {
                    // Unlike AcceptClickListener, this path produces no bitmap; the callback only
                    // learns that editing was cancelled.
                    editCallback.didCancelEditing(adjustmentFragment.getActivity());
                }
                return;
            }
            case 1: {
                MultiSubscriptionFragment subscriptionFragment = (MultiSubscriptionFragment) this.fragment;
                int i = MultiSubscriptionFragment.NO_FLAGS;
                // ActionClickListener reads this reference when the buy button is tapped.
                subscriptionFragment.selectedSkuDetails = subscriptionFragment.thirdSkuDetails;
                // All three icons are reset, so only the third shows as selected.
                subscriptionFragment.binding.firstOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_unsel));
                subscriptionFragment.binding.secondOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_unsel));
                subscriptionFragment.binding.thirdOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_sel));
                return;
            }
            // The fragment must be a ViewFlipperHost for the cast to succeed. ViewFlipper's
            // showPrevious wraps from the first page to the last.
            default:
                ((ViewFlipperHost) this.fragment).viewFlipper.showPrevious();
                return;
        }
    }

    public CloseClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
