/*
 * Handles clicks on the subscription introduction buttons, with one listener per button told apart
 * by buttonId. A click either closes or advances through the host activity, or starts a purchase:
 * the yearly plan goes through the billing client's flow, and when no plan is loaded,
 * billingProcessor is tried before an error toast.
 */
package app.introduction

import android.view.View
import android.widget.Toast
import a2.e_2 as BillingProcessor
import com.tortenia.removalfree.R
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

class IntroClickListener(
    val owner: IntroductionSubscriptionFragment,
    val buttonId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (buttonId) {
            // The fragment must be attached to IntroducitionWelcomeActivity, or this cast throws.
            0 -> (owner.activity as IntroducitionWelcomeActivity).onDonePressed(owner)
            1 -> {
                // Copied to a local so the null check and the use see the same value, since the
                // field is mutable and may change between reads.
                val plan = owner.yearlyPlan
                if (plan != null) {
                    val flowParams = plan.toBillingFlowParams()
                    val result = owner.mBillingClientLifecycle.launchBillingFlow(
                        owner.requireActivity(), flowParams
                    )
                    // Any code other than 0, which Play Billing uses for OK, shows a toast with
                    // the library's message, or a stock error text when that message is blank.
                    if (result.responseCode != 0) {
                        Toast.makeText(
                            owner.requireContext(),
                            if (result.debugMessage.isBlank()) owner.getString(R.string.ORIAPErrorDetail) else result.debugMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // With no product info, billingProcessor is tried only if it is set and
                    // billing is available; if it reports the purchase handled, no error toast is
                    // shown.
                    if (owner.billingProcessor != null && BillingProcessor.isAvailable(owner.requireContext())) {
                        val handled = owner.billingProcessor!!.launchPurchase(owner.requireActivity())
                        if (handled) return
                    }
                    Toast.makeText(
                        owner.requireContext(),
                        owner.requireContext().getString(R.string.ORIAPErrorDetail),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> (owner.activity as IntroducitionWelcomeActivity).advanceSlide()
        }
    }
}
