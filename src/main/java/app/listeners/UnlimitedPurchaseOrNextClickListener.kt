/*
 * Casts target on every click according to kind. A wrong pairing of kind and target therefore
 * shows up only when the button is tapped, as a ClassCastException.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.SubscriptionActivity
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import introduction.WelcomeIntroFragment
import app.dialogs.DismissClickListener

/**
 * kind 0 buys unlimited access on a SubscriptionActivity, any other value moves a WelcomeIntroFragment
 * on to the next slide; other targets fail the cast.
 */
class UnlimitedPurchaseOrNextClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as SubscriptionActivity

                // Without loaded unlimited SKU details the purchase cannot start, so an error
                // dialog is shown instead.
                if (activity.unlimitedSkuDetails != null) {
                    // The property is read again here, and !! throws NullPointerException if that
                    // read finds null.
                    activity.launchPurchase(activity.unlimitedSkuDetails!!)
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.ORIAPErrorTitle))
                    builder.setMessage(activity.getString(R.string.ORIAPErrorDetail))
                    // The dialog's single button closes it through DismissClickListener.
                    builder.setPositiveButton(activity.getString(R.string.OROK), DismissClickListener())
                    val alert = builder.create()
                    alert.show()
                }
            }
            else -> {
                val fragment = target as WelcomeIntroFragment
                // fragment.activity is null once the fragment is detached, and the cast then
                // throws. The tap must therefore come while the fragment sits in an
                // IntroducitionWelcomeActivity.
                val activity = fragment.activity as IntroducitionWelcomeActivity
                activity.advanceToNextSlide()
            }
        }
    }
}
