/*
 * Runs a two-mode crop and rotate panel inside RemovalActivity, driving that activity's image
 * views and rotation seek bar rather than views of its own. onCreateView loads the source bitmap
 * and builds the option list for each mode. onViewCreated binds views and wires listeners, the
 * back callback and the seek bar, then calls showEditType and updateAdapterData; both read
 * currentEditType and are what turn a change of mode into visible state. onProgressChanged maps
 * seek bar progress to an angle, and syncRotateProgress maps an angle back to progress.
 * resultBitmap is reset to originBitmap on every mode switch, while scaleResultBitmap replaces it
 * with scaled copies.
 */
package adjustment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBindings

import app.editor.databinding.EditBinding
import app.editor.listeners.EditAdapter
import app.editor.listeners.EditView
import callbacks.EditingListener
import com.google.android.gms.internal.ads.em
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity

class EditFragment : Fragment(), EditView, SeekBar.OnSeekBarChangeListener {
    // 0 = crop, 1 = rotate
    var currentEditType = DEFAULT_EDIT_TYPE
    var pendingEditType = 0
    lateinit var mViewBinding: EditBinding
    lateinit var viewManager: LinearLayoutManager
    lateinit var viewAdapter: EditAdapter
    lateinit var originBitmap: Bitmap
    lateinit var resultBitmap: Bitmap
    /**
     * Six entries in display order, each holding a selected drawable, an unselected drawable and
     * the entry's own index; index 0 is the free-ratio crop that showEditType's
     * setFixedAspectRatio(false) matches.
     */
    lateinit var editCropDataArray: Array<List<Any>>
    /**
     * Cleared in onDestroy so the fragment holds no reference to it after destruction.
     */
    @JvmField var presenter: EditingListener? = null
    /**
     * Same three-element shape as the crop list, but each entry repeats one drawable for both the
     * selected and unselected slots, so selection in rotate mode shows no icon change.
     */
    lateinit var editRotateDataArray: Array<List<Any>>

    companion object {
        const val DEFAULT_EDIT_TYPE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Prefers the bitmap the host activity already holds; only when the host is not
        // RemovalActivity or its bitmap is null is the app-private file INTERNAL_PASS_BITMAP
        // decoded, and use closes that stream either way.
        originBitmap = (activity as? RemovalActivity)?.editorSourceBitmap
            ?: requireContext().openFileInput("INTERNAL_PASS_BITMAP").use { BitmapFactory.decodeStream(it) }

        // Both properties now refer to the same Bitmap object, so later edits must assign a new
        // bitmap to resultBitmap rather than change pixels in place.
        resultBitmap = originBitmap
        editCropDataArray = arrayOf(
            listOf(R.drawable.clip_free_sel, R.drawable.clip_free_unsel, 0),
            listOf(R.drawable.clip_11_sel, R.drawable.clip_11_unsel, 1),
            listOf(R.drawable.clip_34_sel, R.drawable.clip_34_unsel, 2),
            listOf(R.drawable.clip_43_sel, R.drawable.clip_43_unsel, 3),
            listOf(R.drawable.clip_916_sel, R.drawable.clip_916_unsel, 4),
            listOf(R.drawable.clip_169_sel, R.drawable.clip_169_unsel, 5)
        )
        editRotateDataArray = arrayOf(
            listOf(R.drawable.icon_revolve_1_unsel, R.drawable.icon_revolve_1_unsel, 0),
            listOf(R.drawable.icon_revolve_2_unsel, R.drawable.icon_revolve_2_unsel, 1),
            listOf(R.drawable.icon_revolve_3_unsel, R.drawable.icon_revolve_3_unsel, 2),
            listOf(R.drawable.icon_revolve_4_unsel, R.drawable.icon_revolve_4_unsel, 3)
        )


        // Only inflates here; the views are looked up in onViewCreated, once the root view exists.
        return inflater.inflate(R.layout.fragment_edit, container, false)
    }

    /**
     * The cleanup runs only when the host is a RemovalActivity; detaching the listener stops the
     * shared seek bar from calling back into this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? RemovalActivity)?.let {
            it.mViewBinding.run {
                if (em.G(requireContext())) conditionalView.visibility = View.INVISIBLE else conditionalView.visibility = View.VISIBLE
                rotateSeekBar.visibility = View.INVISIBLE
                rotateSeekBar.setOnSeekBarChangeListener(null)
            }
        }
        presenter = null
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Multiplying before dividing keeps integer precision: progress 50 gives 0, 0 gives -180,
        // 100 gives 180, and 33 gives 11880 / 100 = 118, minus 180 = -62.
        val result: Int = progress * 360 / 100 - 180
        (activity as RemovalActivity).mViewBinding.rotateImageView.rotateImage(result)
    }

    /**
     * No-op; present only to satisfy the listener interface, as is onStopTrackingTouch.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the fragment's views, failing on the first missing one
        val rootView = requireView()
        var missingId = R.id.acceptImageView
        // missingId is updated before each lookup, so the exception below names the first absent
        // id; crop_title, photo_edit_toolbar and rotate_title are only checked for presence and
        // not passed to EditBinding.
        mViewBinding = run bind@{
            val acceptImageView = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@bind null
            missingId = R.id.closeImageView
            val closeImageView = ViewBindings.findChildViewById<View>(rootView, missingId) as ImageView? ?: return@bind null
            missingId = R.id.crop_line
            val cropLine = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind null
            missingId = R.id.crop_title
            ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = R.id.editSubToolbarRecyclerView
            val editSubToolbarRecyclerView = ViewBindings.findChildViewById<View>(rootView, missingId) as RecyclerView? ?: return@bind null
            missingId = R.id.photo_edit_toolbar
            ViewBindings.findChildViewById<View>(rootView, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.photo_edit_toolbar_crop
            val photoEditToolbarCrop = ViewBindings.findChildViewById<View>(rootView, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.photo_edit_toolbar_rotate
            val photoEditToolbarRotate = ViewBindings.findChildViewById<View>(rootView, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.rotate_line
            val rotateLine = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind null
            missingId = R.id.rotate_title
            ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            EditBinding(
                acceptImageView,
                closeImageView,
                cropLine,
                editSubToolbarRecyclerView,
                photoEditToolbarCrop,
                photoEditToolbarRotate,
                rotateLine
            )
        } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))

        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Starts with an empty array; updateAdapterData fills it with the list for the current
        // mode.
        viewAdapter = EditAdapter(emptyArray(),this)
        mViewBinding.editSubToolbarRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.adjustment_divider)!!)
            })
        }
        // Accept and close pass codes 2 and 3, distinct from the 0 and 1 the mode tabs pass below.
        mViewBinding.acceptImageView.setOnClickListener(EditorClickListener(
            2,
            this
        ))
        mViewBinding.closeImageView.setOnClickListener(EditorClickListener(
            3,
            this
        ))

        // Unlike the safe casts in onCreateView and onDestroy, this cast throws ClassCastException
        // for any other host.
        val removalActivity = activity as RemovalActivity

        // The seek bar stays hidden until rotate mode shows it, but this fragment is registered
        // now so every later progress change reaches onProgressChanged.
        removalActivity.mViewBinding.run {
            conditionalView.visibility = View.INVISIBLE
            rotateSeekBar.run {
                visibility = View.INVISIBLE
                setOnSeekBarChangeListener(this@EditFragment)
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, EditorBackCallback(this, removalActivity)
        )

        // Both calls need mViewBinding and viewAdapter, so they must come after the binding and
        // adapter setup above.
        showEditType()
        updateAdapterData()

        mViewBinding.run {
            photoEditToolbarCrop.setOnClickListener(
                EditorClickListener(
                    0,
                    this@EditFragment
                )
            )
            photoEditToolbarRotate.setOnClickListener(
                EditorClickListener(
                    1,
                    this@EditFragment
                )
            )
        }

        val sharedPreferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // The flag is written before the tip is posted, so the crop tip appears only on the first
        // run; the rotate tip in showEditType uses a separate key in the same preferences file.
        if (!sharedPreferences.getBoolean("PREFERENCE_SHOW_TIPS_CLIP", false)) {
            sharedPreferences.edit().putBoolean("PREFERENCE_SHOW_TIPS_CLIP", true).apply()
            activity?.runOnUiThread(TipsRunnable(0, this@EditFragment))
        }


    }

    /**
     * Each call scales the previous result, so scales compound: calling with 2 and 2 twice gives
     * four times the original size.
     */
    fun scaleResultBitmap(xScale: Float, yScale: Float) {
        val removalActivity = activity as? RemovalActivity ?: return
        // Read before setImage so the same angle can be reapplied to the new bitmap afterwards.
        val rotateAngle = removalActivity.mViewBinding.rotateImageView.rotateAngle
        val m = Matrix()
        m.setScale(xScale, yScale)
        resultBitmap = Bitmap.createBitmap(
            resultBitmap,
            0,
            0,
            resultBitmap.width,
            resultBitmap.height, m, true
        )
        removalActivity.mViewBinding.run {
            // Returning here leaves resultBitmap already replaced by the scaled copy but not
            // shown.
            val drawable = mainImageView.drawable ?: return
            // Maps the drawable's bounds through the image matrix to get the area the image
            // occupies on screen, which the rotate view is given as its display area.
            val localRectF = RectF(drawable.bounds)
            mainImageView.imageMatrix.mapRect(localRectF)
            val cropRect = drawable.copyBounds()
            localRectF.round(cropRect)
            rotateImageView.setImage(resultBitmap, localRectF)
            rotateImageView.run {
                imageScale = 1.0f
                fillColor = 0
                invalidate()
                rotateImage(rotateAngle)
                requestLayout()
            }
        }
    }

    /**
     * Crop mode shows cropImageView with a free aspect ratio; rotate mode shows rotateImageView
     * and the seek bar. Both reset resultBitmap to originBitmap, discarding earlier scaling, and
     * any other value only logs an error.
     */
    fun showEditType() {
        if(currentEditType == 0) {
            mViewBinding.run {
                cropLine.visibility = View.VISIBLE
                rotateLine.visibility = View.INVISIBLE
            }
            (activity as RemovalActivity).run {
                mViewBinding.run {
                    rotateSeekBar.visibility = View.INVISIBLE
                    mainImageView.visibility = View.INVISIBLE
                    rotateImageView.visibility = View.GONE
                    cropImageView.visibility = View.VISIBLE
                    resultBitmap = originBitmap
                    cropImageView.setImageBitmap(resultBitmap)
                    cropImageView.setFixedAspectRatio(false)
                }
            }
        } else if(currentEditType == 1) {
            mViewBinding.run {
                cropLine.visibility = View.INVISIBLE
                rotateLine.visibility = View.VISIBLE
            }
            (activity as RemovalActivity).run {
                mViewBinding.run {
                    mainImageView.visibility = View.INVISIBLE
                    rotateImageView.visibility = View.VISIBLE
                    cropImageView.visibility = View.GONE
                    mViewBinding.run {
                        // With no drawable on mainImageView this returns from showEditType
                        // entirely, so the seek bar stays hidden and the rotate tip is not
                        // checked.
                        val drawable = mainImageView.drawable ?: return
                        val localRectF = RectF(drawable.bounds)
                        mainImageView.imageMatrix.mapRect(localRectF)
                        val cropRect = drawable.copyBounds()
                        localRectF.round(cropRect)
                        resultBitmap = originBitmap
                        rotateImageView.setImage(resultBitmap, localRectF)
                        rotateImageView.run {
                            imageScale = 1.0f
                            fillColor = 0
                            invalidate()
                        }
                    }
                    rotateSeekBar.visibility = View.VISIBLE
                    // Progress 50 is the midpoint that onProgressChanged maps to 0 degrees.
                    rotateSeekBar.progress = 50


                    val sharedPreferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                    if (!sharedPreferences.getBoolean("PREFERENCE_SHOW_TIPS_ROTATE", false)) {
                        sharedPreferences.edit().putBoolean("PREFERENCE_SHOW_TIPS_ROTATE", true).apply()
                        activity?.runOnUiThread(TipsRunnable(1, this@EditFragment))
                    }

                }
            }

        } else {
            Log.e(tag, "currentEditType is not exist")
        }
    }

    /**
     * Replaces the whole item array and resets selection to the first entry, so each mode switch
     * starts on its first option.
     */
    fun updateAdapterData() {
        if(currentEditType == 0) {
            viewAdapter.run {
                items = editCropDataArray
                selectedPosition = 0
                notifyDataSetChanged()
            }
        } else if(currentEditType == 1) {
            viewAdapter.run {
                items = editRotateDataArray
                selectedPosition = 0
                notifyDataSetChanged()
            }
        } else {
            Log.e(tag, "currentEditType is not exist")
        }

    }

    /**
     * Places the seek bar where onProgressChanged would produce the current angle. ±180 is
     * ambiguous, since both ends of the bar give a half turn, so syncDegree chooses progress 0
     * (-180) when true and 100 (+180) when false.
     */
    fun syncRotateProgress(syncDegree: Boolean) {
        val removalActivity = activity as RemovalActivity
        // Kotlin's % keeps the sign of the left operand, so angle lies strictly between -360
        // and 360. Each branch below inverts the mapping in onProgressChanged.
        val angle = removalActivity.mViewBinding.rotateImageView.rotateAngle % 360
        // Example: 90 gives (270 / 360 * 100) = 75. The float result is truncated, so 1 gives
        // 50.27 and then 50, which maps back to 0.
        if ((angle in -180..180)) {
            if (angle == -180 || angle == 180) {
                if (!syncDegree) {
                    removalActivity.mViewBinding.rotateSeekBar
                        .progress = 100
                } else {
                    removalActivity.mViewBinding.rotateSeekBar
                        .progress = 0
                }
            } else {
                removalActivity.mViewBinding.rotateSeekBar
                    .progress  = ((angle + 180).toFloat() / 360 * 100).toInt()
            }
        } else if (angle < -180) {
            removalActivity.mViewBinding.rotateSeekBar
                .progress = ((angle + 540).toFloat() / 360 * 100).toInt()
        } else {
            removalActivity.mViewBinding.rotateSeekBar
                .progress = ((angle - 180).toFloat() / 360 * 100).toInt()
        }
    }

}
