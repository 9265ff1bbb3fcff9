package adjustment

import c8.BalloonAnchorRunnable
import c8.TipBalloonBuilder

import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity

/**
 * action 0 anchors the crop drag tip to the crop panel; any other value anchors the rotate tip to
 * the sub-toolbar.
 */
class TipsRunnable(val action : Int, val fragment: EditFragment): Runnable
{
    override fun run() {
        when(action)
        {
            0 -> {
                val rotateTipsBuilder = TipBalloonBuilder(fragment.requireContext()).apply {
                    applyDefaults()
                    applyStyle()
                    widthRatio = 0.9f
                    text = fragment.getString(R.string.OREditorClipDragTips)
                    applyTextStyle()
                    autoHideDelay = 3000L
                    canceledOnClickOutside = true
                }
                val rotateTips = rotateTipsBuilder.build()
                // This cast requires the host to be a RemovalActivity.
                val realActivity = (fragment.activity as RemovalActivity)
                // post defers anchoring until the view's message queue runs, after pending layout.
                realActivity.mViewBinding.cropPanel.post(
                    BalloonAnchorRunnable(realActivity.mViewBinding.cropPanel, rotateTips, 3)
                )
            }
            else -> {
                val rotateTipsBuilder = TipBalloonBuilder(fragment.requireContext()).apply {
                    applyDefaults()
                    applyStyle()
                    widthRatio = 0.9f
                    text = fragment.getString(R.string.OREditorRotateTips)
                    applyTextStyle()
                    autoHideDelay = 3000L
                    canceledOnClickOutside = true
                }
                val rotateTips = rotateTipsBuilder.build()
                fragment.mViewBinding.editSubToolbarRecyclerView.post(BalloonAnchorRunnable(fragment.mViewBinding.editSubToolbarRecyclerView, rotateTips,3))
            }
        }
    }
}
