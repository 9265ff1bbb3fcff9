/*
 * Kind 0 closes a TutorialActivity through its back handling, and any other kind finishes the crop
 * or rotate tool of a CropRotateFragment. That path shows the main panel and hides both edit
 * panels. It then hands the presenter the cropped image, a newly rendered rotated bitmap or a
 * cancel, according to the fragment's current edit type.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.TutorialActivity
import app.adjustment.CropRotateFragment

class RemovalClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as TutorialActivity

                activity.onBackPressed()
            }
            else -> {
                val fragment = target as CropRotateFragment

                val fragmentManager = fragment.activity?.supportFragmentManager

                fragmentManager?.M()

                val activity = fragment.activity as RemovalActivity

                // The panels are switched back before the presenter is called, whatever the edit
                // type.
                activity.mViewBinding.mainPanel.visibility = View.VISIBLE
                activity.mViewBinding.rotatePanel.visibility = View.GONE
                activity.mViewBinding.cropPanel.visibility = View.GONE

                when(fragment.currentEditType) {
                    0 -> {
                        // Edit type 0 passes the crop panel's cropped image as it is.
                        fragment.editPresenter?.didFinishEditingWithImage(fragment.activity, activity.mViewBinding.cropPanel.croppedImage)
                    }
                    1 -> {
                        fragment.editPresenter?.let {
                            val crMask = activity.mViewBinding.rotatePanel.imageNewRect
                            // The new bitmap takes the size of the rotate panel's new rectangle,
                            // truncated to whole pixels, and uses ARGB_4444, which stores four
                            // bits per channel.
                            val imageWidth = crMask.width().toInt()
                            val imageHeight = crMask.height().toInt()
                            val resultBit = Bitmap.createBitmap(imageWidth,
                                imageHeight, Bitmap.Config.ARGB_4444)

                            val canvas = Canvas(resultBit)

                            // Draw the result centred in the new bounds, rotated about their centre
                            val current = fragment.mResultBitmap
                            // shr 1 halves the sizes and rounds odd ones down. For example, a
                            // 100x60 image in a 200x100 rectangle gives px 100 - 50 = 50 and py 50
                            // - 30 = 20, so it is drawn at (50, 20, 150, 80).
                            val bitW = current.width shr 1
                            val bitH = current.height shr 1
                            val px = (crMask.width() / 2 - bitW).toFloat()
                            val py = (crMask.height() / 2 - bitH).toFloat()
                            val rectFCake = RectF(px, py,
                                px + current.width.toFloat(), py + current.height.toFloat())

                            // save and restore keep the rotation confined to this one drawBitmap
                            // call.
                            canvas.save()

                            canvas.rotate(
                                activity.mViewBinding.rotatePanel.rotateAngle,
                                (crMask.width() / 2).toFloat(),
                                (crMask.height() / 2).toFloat()
                            )

                            canvas.drawBitmap(current, Rect(0, 0, current.width, current.height),
                                    rectFCake, null)

                            canvas.restore()

                            it.didFinishEditingWithImage(fragment.activity, resultBit)
                        }
                    }
                    else -> {
                        // Any other edit type reports a cancel instead of an image.
                        fragment.editPresenter?.didCancelEditing(fragment.activity)
                    }
                }
            }
        }
    }
}
