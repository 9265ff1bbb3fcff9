/*
 * Handles taps in an image editor for an action fixed at construction: switching the hosting
 * EditFragment between crop and rotate modes, confirming, or cancelling. Confirm and cancel both
 * pop the fragment back stack, show the host RemovalActivity's main panel and hide its crop and
 * rotate panels. Confirm then hands the presenter a finished bitmap chosen by the fragment's
 * current edit type. For rotation, that bitmap is built here by drawing the fragment's result
 * bitmap onto a new canvas turned by the rotate panel's angle.
 */
package adjustment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import com.tortenia.removalfree.activities.RemovalActivity

/**
 * action picks the branch: 0 crop mode, 1 rotate mode, 2 confirm, and any other value cancels.
 */
class EditorClickListener(val action : Int, val fragment: EditFragment) : View.OnClickListener
{
    override fun onClick(view: View?) {
        when(action)
        {
            0 -> {
                // 0 = crop mode
                if(fragment.currentEditType != 0) {
                    // The guard above skips the redundant refresh when crop mode is already
                    // active.
                    fragment.currentEditType = 0
                    fragment.showEditType()
                    fragment.updateAdapterData()
                }
            }
            1 -> {
                // 1 = rotate mode
                if(fragment.currentEditType != 1)
                {
                    fragment.currentEditType = 1
                    fragment.showEditType()
                    fragment.updateAdapterData()
                }
            }
            2 -> {
                // The unchecked cast on the next line throws if the fragment has no host or the
                // host is not a RemovalActivity.
                fragment.activity?.supportFragmentManager?.popBackStack()
                val realActivity = fragment.activity as RemovalActivity
                realActivity.mViewBinding.mainPanel.visibility = View.VISIBLE
                realActivity.mViewBinding.rotatePanel.visibility = View.GONE
                realActivity.mViewBinding.cropPanel.visibility = View.GONE

                if(fragment.currentEditType == 0) //裁剪图片
                {
                    // The crop result comes from the crop panel itself, not from resultBitmap.
                    fragment.presenter?.didFinishEditingWithImage(fragment.activity, realActivity.mViewBinding.cropPanel.getCroppedImage())
                }
                else if(fragment.currentEditType == 1) //旋转图片
                {
                    // With no presenter nothing is built or reported.
                    fragment.presenter?.let { presenter ->
                        val activity = fragment.activity
                        val removalActivity = fragment.activity as? RemovalActivity
                        // Without a RemovalActivity host, the unrotated resultBitmap is passed on
                        // as it is.
                        val bitmap = if (removalActivity == null) {
                            fragment.resultBitmap
                        } else {
                            // Draw the result bitmap rotated around the center of the new image bounds
                            val imageNewRect = removalActivity.mViewBinding.rotatePanel.getImageNewRect()
                            // Both sides are at least 1 because Bitmap.createBitmap rejects a zero
                            // width or height.
                            val newWidth = imageNewRect.width().toInt().coerceAtLeast(1)
                            val newHeight = imageNewRect.height().toInt().coerceAtLeast(1)
                            val rotated = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(rotated)
                            val resultBitmap = fragment.resultBitmap
                            // The source is centered in the new bounds: a 400x300 bitmap in a
                            // 500x500 rect gives left 250-200=50, top 250-150=100, and a
                            // destination rect of (50, 100, 450, 400).
                            val halfWidth = resultBitmap.width shr 1
                            val halfHeight = resultBitmap.height shr 1
                            val left = imageNewRect.width() / 2 - halfWidth
                            val top = imageNewRect.height() / 2 - halfHeight
                            val destRect = RectF(left, top, resultBitmap.width + left, resultBitmap.height + top)
                            // save and restore keep the rotation from affecting any later drawing
                            // on this canvas.
                            canvas.save()
                            // Rotating around the center of the new bounds keeps the centered
                            // image inside them.
                            canvas.rotate(
                                removalActivity.mViewBinding.rotatePanel.rotateAngle.toFloat(),
                                imageNewRect.width() / 2,
                                imageNewRect.height() / 2
                            )
                            canvas.drawBitmap(
                                resultBitmap,
                                Rect(0, 0, resultBitmap.width, resultBitmap.height),
                                destRect,
                                null
                            )
                            canvas.restore()
                            rotated
                        }
                        presenter.didFinishEditingWithImage(activity, bitmap)
                    }
                }
                else
                {
                    // An edit type other than 0 or 1 is reported as a cancel even on confirm.
                    fragment.presenter?.didCancelEditing(fragment.activity)
                }
            }
            else -> {
                // Unrecognized actions reset the panels the same way as confirm but always cancel.
                fragment.activity?.supportFragmentManager?.popBackStack()
                val realActivity = fragment.activity as RemovalActivity
                realActivity.mViewBinding.mainPanel.visibility = View.VISIBLE
                realActivity.mViewBinding.rotatePanel.visibility = View.GONE
                realActivity.mViewBinding.cropPanel.visibility = View.GONE
                fragment.presenter?.didCancelEditing(fragment.activity)
            }
        }
    }
}
