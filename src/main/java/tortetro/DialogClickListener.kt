package tortetro

import android.content.DialogInterface
import app.introduction.IntroductionSubscriptionFragment
import app.introduction.MultiSubscriptionFragment
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

// kind selects the action; target is the object that action works on.
class DialogClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : DialogInterface.OnClickListener {
    /**
     * Kind 0 runs the optional callback and then dismisses. Kinds 1 and 2 hand the fragment to its
     * welcome activity; other kinds do nothing. A target that does not match its kind
     * throws ClassCastException.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (target as Function0<*>?)?.invoke()
                dialog.dismiss()
            }
            2 -> {
                val fragment = target as IntroductionSubscriptionFragment
                (fragment.activity as IntroducitionWelcomeActivity).onDonePressed(fragment)
            }
            1 -> {
                val fragment = target as MultiSubscriptionFragment
                (fragment.activity as IntroducitionWelcomeActivity).onDonePressed(fragment)
            }
        }
    }
}
