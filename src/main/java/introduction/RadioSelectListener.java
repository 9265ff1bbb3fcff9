/*
 * Click handler for the yearly option of a SubscriptionMultiFragment. It makes the owner's yearly
 * SkuDetails the selected plan and redraws the three radio images so that only yearly shows as
 * selected.
 */
package introduction;

import android.view.View;

import databinding.SubscriptionPricesBinding;

import com.tortenia.removalfree.R;

import fb.g_2;

public final class RadioSelectListener implements View.OnClickListener {

    public final SubscriptionMultiFragment owner;

    public RadioSelectListener(SubscriptionMultiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SubscriptionMultiFragment this$0 = owner;
        g_2.e(this$0, "this$0");
        // If the price observer has not yet filled yearlySkuDetails, or found no yearly entry, the
        // selected plan becomes null.
        this$0.selectedSkuDetails = this$0.yearlySkuDetails;

        // owner.binding is read again before each of the three image updates, and a null binding
        // throws at once. A click that arrives before the binding is set therefore ends in an
        // exception.
        SubscriptionPricesBinding viewBinding = this$0.binding;
        if (viewBinding != null) {
            // The yearly image gets icon_radio_sel, while monthly and weekly below get
            // icon_radio_unsel.
            viewBinding.yearlyRadioImageView.setImageDrawable(this$0.requireContext().getDrawable(R.drawable.icon_radio_sel));
        } else {
            g_2.k("mViewBinding");
            throw null;
        }

        SubscriptionPricesBinding viewBinding2 = this$0.binding;
        if (viewBinding2 != null) {
            viewBinding2.monthlyRadioImageView.setImageDrawable(this$0.requireContext().getDrawable(R.drawable.icon_radio_unsel));
        } else {
            g_2.k("mViewBinding");
            throw null;
        }

        SubscriptionPricesBinding viewBinding3 = this$0.binding;
        if (viewBinding3 != null) {
            viewBinding3.weeklyRadioImageView.setImageDrawable(this$0.requireContext().getDrawable(R.drawable.icon_radio_unsel));
        } else {
            g_2.k("mViewBinding");
            throw null;
        }
    }
}
