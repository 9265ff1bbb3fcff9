/*
 * Carries out the taps wired in MultiSubscriptionFragment. A plan tap stores one of the fragment's
 * plan fields in selectedPlan and sets the radio images so that only the tapped row shows
 * icon_radio_sel. The purchase tap first shows the close button. With a selected plan it launches
 * the billing flow and shows a toast on a non-OK response. With no plan it asks billingProcessor
 * to purchase, and shows a long generic error when that is unavailable or returns false. Every
 * path needs an attached fragment whose view has been created.
 */
package app.introduction

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import a2.e_2 as BillingProcessor
import com.tortenia.removalfree.R
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

/**
 * Actions: 0 closes, 1 to 3 choose the yearly, monthly and weekly plans, and anything else starts
 * the purchase.
 */
internal class SubscriptionClickListener(
    private val fragment: MultiSubscriptionFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * The action is fixed at construction, so each wired view gets its own instance.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Close button
                val activity = fragment.activity as IntroducitionWelcomeActivity
                // onDonePressed receives this fragment; the cast throws if the host activity is
                // missing or is not IntroducitionWelcomeActivity.
                activity.onDonePressed(fragment)
            }
            // Each plan branch sets all three images, so the earlier selection is cleared whatever
            // it was; if the copied plan field is still null, selectedPlan becomes null.
            1 -> {
                // Select the first plan
                fragment.selectedPlan = fragment.yearlyPlan
                (fragment.mViewBinding.multiSubscriptionDetailImageView1 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_sel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView2 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView3 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
            }
            2 -> {
                // Select the second plan
                fragment.selectedPlan = fragment.monthlyPlan
                (fragment.mViewBinding.multiSubscriptionDetailImageView1 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView2 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_sel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView3 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
            }
            3 -> {
                // Select the third plan
                fragment.selectedPlan = fragment.weeklyPlan
                (fragment.mViewBinding.multiSubscriptionDetailImageView1 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView2 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_unsel)
                )
                (fragment.mViewBinding.multiSubscriptionDetailImageView3 as ImageView).setImageDrawable(
                    fragment.requireContext().getDrawable(R.drawable.icon_radio_sel)
                )
            }
            else -> {
                // Purchase button
                (fragment.mViewBinding.multiIntroductionCloseButton as ImageButton).visibility = View.VISIBLE
                
                // A null plan skips the billing flow and tries billingProcessor instead.
                val plan = fragment.selectedPlan
                if (plan != null) {
                    val params = plan.toBillingFlowParams()
                    // Launched from the fragment's activity with parameters built from the
                    // selected plan.
                    val result = fragment.mBillingClientLifecycle.launchBillingFlow(
                        fragment.requireActivity(), 
                        params
                    )
                    
                    // In Play Billing a response code of 0 is BillingResponseCode.OK; any other
                    // code shows a short toast.
                    if (result.responseCode != 0) {
                        // A blank debugMessage (empty or spaces only) falls back to the generic
                        // ORIAPErrorDetail text; otherwise the billing library's message is shown
                        // as is.
                        val toast = result.debugMessage.let { message ->
                            if (message.isBlank()) {
                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.ORIAPErrorDetail),
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                Toast.makeText(
                                    fragment.requireContext(),
                                    result.debugMessage,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                        toast.show()
                    }
                } else {
                    // billingProcessor is tried only when it is set and BillingProcessor reports
                    // availability.
                    if (fragment.billingProcessor != null && BillingProcessor.isAvailable(fragment.requireContext())) {
                        // A true return ends the tap with no toast; a false return, a null
                        // processor or an unavailable one falls through to the generic error.
                        if (fragment.billingProcessor!!.purchase(fragment.requireActivity())) {
                            return
                        }
                    }
                    
                    val context = fragment.requireContext()
                    // This toast uses LENGTH_LONG, while the failed-launch toast above uses
                    // LENGTH_SHORT.
                    Toast.makeText(
                        context,
                        context.getString(R.string.ORIAPErrorDetail),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
