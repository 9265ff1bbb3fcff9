/*
 * Shows a one-off tooltip balloon in the editor: action 0 shows the crop drag hint above the host
 * activity's crop panel, and any other value shows the rotate hint above the fragment's
 * sub-toolbar list. Both balloons are styled the same, take 90% of the width with a centered
 * arrow, and close after three seconds or on a touch outside. Showing is posted to the anchor
 * view's message queue instead of being done inside run.
 */
package adjustment

import com.skydoves.balloon.Balloon
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity

class TipsRunnable(val action : Int, val fragment: EditFragment): Runnable
{
    override fun run() {
        when(action)
        {
            0 -> {
                // requireContext throws if the fragment is not attached when this runs.
                val clipTipsBuilder = Balloon.Builder(fragment.requireContext()).apply {
                    setArrowSize(10)
                    setArrowPosition(0.5f)
                    setWidthRatio(0.9f)
                    setText(fragment.getString(R.string.OREditorClipDragTips))
                    setTextColorResource(R.color.editor_text)
                    setAutoDismissDuration(3000L)
                    setDismissWhenTouchOutside(true)
                }
                val clipTips = clipTipsBuilder.build()
                // This cast throws if the host is not a RemovalActivity; the rotate branch needs
                // only the fragment's own binding.
                val realActivity = (fragment.activity as RemovalActivity)
                realActivity.mViewBinding.cropPanel.post(
                    { clipTips.showAlignTop(realActivity.mViewBinding.cropPanel) }
                )
            }
            else -> {
                val rotateTipsBuilder = Balloon.Builder(fragment.requireContext()).apply {
                    setArrowSize(10)
                    setArrowPosition(0.5f)
                    setWidthRatio(0.9f)
                    setText(fragment.getString(R.string.OREditorRotateTips))
                    setTextColorResource(R.color.editor_text)
                    setAutoDismissDuration(3000L)
                    setDismissWhenTouchOutside(true)
                }
                val rotateTips = rotateTipsBuilder.build()
                fragment.mViewBinding.editSubToolbarRecyclerView.post { rotateTips.showAlignTop(fragment.mViewBinding.editSubToolbarRecyclerView) }
            }
        }
    }
}
