/*
 * Kind 0 starts the monthly purchase from IntroductionActivity, and any other kind moves the
 * welcome introduction past the filter slide.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.IntroductionActivity
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import app.dialogs.DismissClickListener
import introduction.FilterIntroFragment

class IntroductionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as IntroductionActivity

                // When the monthly product details are not loaded, the purchase cannot start, so
                // an error dialog is shown with a single OK button that dismisses it.
                if (activity.monthlySkuDetails != null) {
                    activity.launchPurchase(activity.monthlySkuDetails!!)
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.ORIAPErrorTitle))
                    builder.setMessage(activity.getString(R.string.ORIAPErrorDetail))
                    builder.setPositiveButton(activity.getString(R.string.OROK), DismissClickListener())
                    val alert = builder.create()
                    alert.show()
                }
            }
            else -> {
                // Target must be a FilterIntroFragment attached to an
                // IntroducitionWelcomeActivity, or the casts throw.
                val fragment = target as FilterIntroFragment
                val activity = fragment.activity as IntroducitionWelcomeActivity
                activity.advanceToNextSlide()
            }
        }

    }
}
