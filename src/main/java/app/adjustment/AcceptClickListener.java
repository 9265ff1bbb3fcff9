/*
 * Handles a confirming tap for one of two screens, chosen by the type given to the constructor.
 * For an AdjustmentFragment it calls M on the activity's fragment manager, builds the adjusted
 * image from the fragment's original bitmap and hands the result to the fragment's edit callback.
 * For a MultiSubscriptionFragment it makes the second offered product the selected one and redraws
 * the three radio icons to match. The listener reads and writes the fragment's fields directly, so
 * the fragment must already hold its handler, bitmap or binding when the tap arrives.
 */
package app.adjustment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortenia.removalfree.R;

import callback.EditCallback;
import introduction.MultiSubscriptionFragment;
import processing.AdjustmentHandler;

public final class AcceptClickListener implements View.OnClickListener {
    // 0: the fragment is an AdjustmentFragment; otherwise a MultiSubscriptionFragment
    public final int type;
    public final Fragment fragment;

    @Override 
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // The cast throws ClassCastException if the type and the fragment passed to the
                // constructor don't match.
                AdjustmentFragment adjustmentFragment = (AdjustmentFragment) this.fragment;
                int i = AdjustmentFragment.DEFAULT_INDEX;
                FragmentActivity activity = adjustmentFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.M();
                    }
                }
                AdjustmentHandler adjustmentHandler = adjustmentFragment.adjustmentHandler;
                Bitmap bitmap = adjustmentFragment.originBitmap;
                Context requireContext = adjustmentFragment.requireContext();
                // The result is stored on the fragment before the callback runs, so the callback
                // and any later reader see the bitmap that was just produced.
                adjustmentFragment.resultBitmap = adjustmentHandler.apply(bitmap, requireContext);
                EditCallback editCallback = adjustmentFragment.editingCallback;
                // With no callback set, the adjusted bitmap is still kept on the fragment, but
                // nothing is notified.
                if (editCallback != null) {
                    FragmentActivity activity1 = adjustmentFragment.getActivity();
                    Bitmap bitmap2 = adjustmentFragment.resultBitmap;
                    editCallback.didFinishEditingWithImage(activity1, bitmap2);
                }
                return;
            }
            default: {
                MultiSubscriptionFragment subscriptionFragment = (MultiSubscriptionFragment) this.fragment;
                int i = MultiSubscriptionFragment.NO_FLAGS;
                // Only the selection reference changes here; ActionClickListener later reads
                // selectedSkuDetails to start the purchase.
                subscriptionFragment.selectedSkuDetails = subscriptionFragment.secondSkuDetails;
                // All three icons are set on every tap, so exactly one shows as selected whatever
                // was selected before.
                subscriptionFragment.binding.firstOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_unsel));
                subscriptionFragment.binding.secondOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_sel));
                subscriptionFragment.binding.thirdOptionRadio.setImageDrawable(
                        subscriptionFragment.requireContext().getDrawable(R.drawable.icon_radio_unsel));
                return;
            }
        }
    }

    public AcceptClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
