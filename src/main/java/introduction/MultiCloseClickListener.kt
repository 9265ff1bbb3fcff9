/*
 * Click handler for the close button that hands the owning fragment to its activity's
 * onDonePressed.
 */
package introduction

import android.view.View

import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

class MultiCloseClickListener(val owner: MultiSubscriptionFragment): View.OnClickListener {
    override fun onClick(view: View) {
        (owner.activity as IntroducitionWelcomeActivity).onDonePressed(owner)
    }
}
