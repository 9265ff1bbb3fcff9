/*
 * Sends a row tap from one of three selectors to the screen behind it, and kind chooses the
 * branch. Kind 0 updates an adjustment fragment and points the activity's seek bar at the tapped
 * row. Kind 1 updates an edit fragment and applies the row's crop ratio or rotation step,
 * depending on the fragment's current edit type. Kind 2 passes the position to the activity. Any
 * other kind does nothing.
 */
package app.editor.listeners

import adjustment.AdjustmentFragment
import adjustment.EditFragment
import android.view.View
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlin.math.abs

class SwitchClickListener(
    val target: Any,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast of target must match the kind, or it throws ClassCastException.
        when (kind) {
            // ================= ADJUSTMENT ADAPTER =================
            0 -> {
                val adapter = target as AdjustmentAdapter
                adapter.selectedPosition = position
                // notifyDataSetChanged redraws every row, which clears the old highlight without
                // tracking the previous index.
                adapter.notifyDataSetChanged()

                val fragment = adapter.listener as AdjustmentFragment
                fragment.selectedIndex = position

                val activity = fragment.activity as RemovalActivity
                val seekBar = activity.mViewBinding.alphaSeekbar
                fragment.setupSeekBar(seekBar, position)
            }

            // ================= EDIT ADAPTER ======================
            1 -> {
                val adapter = target as EditAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()

                val fragment = adapter.listener as EditFragment
                val activity = fragment.activity as RemovalActivity

                // This is set before the mode checks because the rotation branch reads the row
                // from pendingEditType, not from position.
                fragment.pendingEditType = position

                // 0: crop mode
                if (fragment.currentEditType == 0) {
                    // Column 2 of the crop row chooses the ratio: 0 frees it, and 1–5 pass a fixed
                    // width/height pair. Any other value leaves the crop view unchanged.
                    when (fragment.editCropDataArray[position][2]) {
                        0 -> activity.mViewBinding.cropImageView.setFixedAspectRatio(false)
                        1 -> activity.mViewBinding.cropImageView.e(1, 1)
                        2 -> activity.mViewBinding.cropImageView.e(3, 4)
                        3 -> activity.mViewBinding.cropImageView.e(4, 3)
                        4 -> activity.mViewBinding.cropImageView.e(9, 16)
                        5 -> activity.mViewBinding.cropImageView.e(16, 9)
                    }
                }

                // 1: rotation mode
                if (fragment.currentEditType == 1) {
                    when (fragment.editRotateDataArray[fragment.pendingEditType][2]) {
                        0 -> {
                            // The angle is moved back to the previous multiple of 90. For example,
                            // -30 gives ((-30 % 360) + 360) % 90 = 60, so it rotates to -90; an
                            // exact 90 gives 0, so it steps a full 90 to 0.
                            val remainder = abs((activity.mViewBinding.rotateView.rotateAngle % 360 + 360) % 90)
                            val delta = if (remainder == 0) 90 else remainder
                            activity.mViewBinding.rotateView.rotateTo(activity.mViewBinding.rotateView.rotateAngle - delta)
                            fragment.syncRotateProgress(true)
                        }
                        1 -> {
                            val remainder = abs((activity.mViewBinding.rotateView.rotateAngle % 360 + 360) % 90)
                            // The angle is moved forward to the next multiple of 90. For example,
                            // 45 gives remainder 45 and delta 45, so it goes to 90; -30 gives
                            // remainder 60 and delta 30, so it goes to 0.
                            val delta = if (remainder == 0) 90 else 90 - remainder
                            activity.mViewBinding.rotateView.rotateTo(activity.mViewBinding.rotateView.rotateAngle + delta)
                            fragment.syncRotateProgress(false)
                        }
                        // The flip rows do not touch the rotate view; they go through the
                        // fragment's scaleResultBitmap with one factor negated.
                        2 -> fragment.scaleResultBitmap(-1f, 1f)
                        3 -> fragment.scaleResultBitmap(1f, -1f)
                    }
                }
            }

            // ================= AI FILL ACTIVITY ==================
            2 -> {
                val activity = target as JalsaNexActivity
                activity.onPositionSelected(position)
            }
        }
    }
}
