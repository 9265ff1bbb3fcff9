/*
 * Routes a click to one of three places chosen by kind: 0 opens the image picker on a
 * MainActivity, 1 reports item 0 to a bottom tools fragment's adapter, and any other value drives
 * the review step of the welcome introduction.
 */
package app.listeners

import android.view.View
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.MainActivity
import com.tortenia.removalfree.fragment.BottomToolsFragment
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import introduction.ReviewIntroFragment

/**
 * The kind must agree with the runtime type of target, because each branch casts it without
 * checking and a mismatch throws ClassCastException.
 */
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as MainActivity
                activity.pickImage()
            }
            1 -> {
                val fragment = target as BottomToolsFragment
                // When the adapter is null, this tap does nothing.
                fragment.adapter?.bottomToolsDidSelectItemAtIndex(fragment, 0)
            }
            else -> {
                val fragment = target as ReviewIntroFragment
                if( fragment.hasSelectedPlan ) {
                    val activity = fragment.activity as IntroducitionWelcomeActivity
                    activity.advanceToNextSlide()
                } else {
                    // First tap asks for a rating, the next one moves on
                    fragment.hasSelectedPlan = true
                    val activity = fragment.activity as IntroducitionWelcomeActivity
                    activity.rateUsWithinApp()
                    fragment.mViewBinding.nextButton.text = fragment.getString(R.string.ORIntroductionWelcomeNext)
                }


            }
        }
    }
}
