package app.adjustment

import android.view.View
import androidx.fragment.app.FragmentManager
import com.tortenia.removalfree.activities.RemovalActivity

/**
 * Cancels crop/rotate by popping the back stack and restoring the activity's bars.
 */
class CancelEditClickListener(private val fragment: CropRotateFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Pop the current fragment from the back stack
        val fragmentManager: FragmentManager? = fragment.activity?.supportFragmentManager
        // No-op if the fragment is already detached; so is the rest below.
        fragmentManager?.popBackStack()

        // Get the activity and update its view bindings
        val activity: RemovalActivity = fragment.activity as? RemovalActivity ?: return
        activity.mViewBinding.h.visibility = View.VISIBLE
        activity.mViewBinding.l.visibility = View.GONE
        activity.mViewBinding.g.visibility = View.GONE

        // Notify the editing presenter about the cancellation
        fragment.editPresenter?.didCancelEditing(fragment.activity)
    }
}
