/*
 * Runs the crop-and-rotate step of an image editor inside a host RemovalActivity, driving that
 * activity's image views, seek bar and tip text instead of its own preview. onCreateView loads the
 * working bitmap from an internal file and builds the option rows, so onViewCreated can then wire
 * the toolbar, back handling and seek bar, show the current mode and fill the adapter.
 * currentEditType picks between crop and rotate. updateEditTypeViews and refreshAdapterData both
 * branch on it, and onEditSelected reads the row chosen in the list. mResultBitmap holds flips
 * made since the last mode switch, and each switch resets it to mOriginBitmap.
 */
package app.adjustment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CropRotateBinding
import app.callbacks.EditCallback
import app.editor.ui.EditAdapter
import app.editor.ui.EditListener
import app.utils.DeviceUtils
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import app.listeners.AcceptEditClickListener
import app.listeners.HideClickListener
import app.listeners.RemovalClickListener

/**
 * Acts as the adapter's EditListener and as the listener of the activity's seek bar, so taps and
 * slider moves both arrive here.
 */
class CropRotateFragment : Fragment(), EditListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Bound in onViewCreated. Methods that touch it must not run before then.
     */
    lateinit var mViewBinding: CropRotateBinding

    lateinit var viewAdapter: EditAdapter
    lateinit var viewManager: LinearLayoutManager

    /**
     * Each row holds a selected icon, an unselected icon and an action constant at index 2.
     * onEditSelected reads that index by position, so row order must match the adapter's
     * positions.
     */
    lateinit var editCropDataArray: Array<List<Any>>
    lateinit var editRotateDataArray: Array<List<Any>>

    /**
     * Decides which option rows and which image view are active. Any value other than the two
     * companion constants only logs an error.
     */
    var currentEditType = EDIT_TYPE_CROP
    /**
     * Cleared in onDestroyView. No shown code adds to it.
     */
    var itemCache = mutableMapOf<Any, Any>()
    var selectedIndex = 0

    /**
     * Decoded once in onCreateView and never changed, so it is the state every mode switch goes
     * back to.
     */
    lateinit var mOriginBitmap: Bitmap
    /**
     * Starts as the same object as mOriginBitmap. A flip replaces it with a new bitmap.
     */
    lateinit var mResultBitmap: Bitmap

    var editPresenter: EditCallback? = null

    /**
     * Runs after onCreateView, so the bitmaps and both option arrays already exist when
     * updateEditTypeViews and refreshAdapterData are called at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewAdapter = EditAdapter(arrayOf(), this)
        mViewBinding = CropRotateBinding.bind(view)

        mViewBinding.editSubToolbarRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
            addItemDecoration(
                androidx.recyclerview.widget.m_2(this@CropRotateFragment.context).apply {
                    a = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.adjustment_divider
                    )!!
                }
            )
        }

        mViewBinding.closeImageView.setOnClickListener(CancelEditClickListener(this))
        mViewBinding.acceptImageView.setOnClickListener(AcceptEditClickListener(1, this))

        // The cast throws if the fragment is hosted by any other activity. Every method here that
        // touches the activity relies on the same cast.
        val removalActivity = activity as RemovalActivity
        val activityBinding = removalActivity.mViewBinding
        // The shared seek bar stays hidden until rotate mode shows it. From here on, every
        // progress change reaches onProgressChanged.
        activityBinding.seekbar.visibility = View.INVISIBLE
        activityBinding.transparentEffectButton.visibility = View.INVISIBLE
        activityBinding.seekbar.setOnSeekBarChangeListener(this)

        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(viewLifecycleOwner, BackPressedCallback(this@CropRotateFragment, removalActivity))
        }

        updateEditTypeViews()
        refreshAdapterData()
        mViewBinding.photoEditToolbarCrop.setOnClickListener(HideClickListener(1, this))
        mViewBinding.photoEditToolbarRotate.setOnClickListener(RemovalClickListener(1, this))
        val sharedPreferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // The flag is written before the tip appears, so the crop tip shows only the first time
        // any instance reaches this point.
        val showToastCrop = sharedPreferences.getBoolean("PREFERENCE_SHOW_TIPS_CLIP", false)
        if (!showToastCrop) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("PREFERENCE_SHOW_TIPS_CLIP", true)
            editor.apply()
            activity?.runOnUiThread(Runnable {
                removalActivity.mViewBinding.toastTipsText.visibility = View.GONE
                removalActivity.mViewBinding.toastTipsText.setBackgroundResource(R.drawable.toast_tips_bg_2)
                removalActivity.mViewBinding.toastTipsText.text = getString(R.string.toast_tips_clip)
                removalActivity.mViewBinding.toastTipsText.visibility = View.VISIBLE
                // Hides the tip again after 1500 ms. The rotate tip stays for 2500 ms.
                Handler().postDelayed(Runnable {
                    removalActivity.mViewBinding.toastTipsText.visibility = View.GONE
                }, 1500)
            })
        }
    }

    // Mirrors the result bitmap and shows it again with the previous rotation angle.
    fun scaleResultBitmap(scaleX: Float, scaleY: Float) {
        val removalActivity = activity as RemovalActivity
        // The angle is read before the new bitmap is handed to the view and is passed back to b at
        // the end.
        val currentRotateAngle = removalActivity.mViewBinding.interactImageView.rotateAngle
        val matrix = Matrix().apply {
            // A factor of -1 on x mirrors left to right, and -1 on y mirrors top to bottom.
            // Applying the same flip twice restores the original.
            setScale(scaleX, scaleY)
        }
        mResultBitmap = mResultBitmap.let { original ->
            val width = original.width
            val height = original.height
            // Crops nothing, because it uses the full width and height. It builds a new mirrored,
            // filtered bitmap from the current result, so successive flips add up. mOriginBitmap
            // is not touched.
            Bitmap.createBitmap(original, 0, 0, width, height, matrix, true)
        }

        // Maps the drawable's bounds through the source view's image matrix to get the rectangle
        // the image fills on screen, then rounds it back into bounds.
        val bounds = removalActivity.mViewBinding.sourceImageView.drawable.bounds
        val transform = RectF(bounds)
        removalActivity.mViewBinding.sourceImageView.imageMatrix.mapRect(transform)
        transform.round(bounds)

        removalActivity.mViewBinding.interactImageView.a(mResultBitmap, transform)
        removalActivity.mViewBinding.interactImageView.z = 0
        removalActivity.mViewBinding.interactImageView.y = 1.0f
        removalActivity.mViewBinding.interactImageView.invalidate()
        removalActivity.mViewBinding.interactImageView.b(currentRotateAngle)
        removalActivity.mViewBinding.interactImageView.requestLayout()
    }

    /**
     * Switches which of the activity's image views is visible for the current mode and resets
     * mResultBitmap, so flips made earlier are dropped.
     */
    fun updateEditTypeViews() {
        when (currentEditType) {
            EDIT_TYPE_CROP -> {
                mViewBinding.cropLine.visibility = View.VISIBLE
                mViewBinding.rotateLine.visibility = View.INVISIBLE
                val removalActivity = activity as RemovalActivity
                val activityBinding = removalActivity.mViewBinding
                activityBinding.seekbar.visibility = View.INVISIBLE
                activityBinding.sourceImageView.visibility = View.INVISIBLE
                activityBinding.interactImageView.visibility = View.GONE
                activityBinding.interactCropImageView.visibility = View.VISIBLE
                mResultBitmap = mOriginBitmap
                activityBinding.interactCropImageView.setImageBitmap(mResultBitmap)
                // Free mode: the crop box starts without a locked ratio, matching the first crop
                // row that refreshAdapterData selects.
                activityBinding.interactCropImageView.setFixedAspectRatio(false)
            }
            EDIT_TYPE_ROTATE -> {
                mViewBinding.cropLine.visibility = View.INVISIBLE
                mViewBinding.rotateLine.visibility = View.VISIBLE
                val removalActivity = activity as RemovalActivity
                val activityBinding = removalActivity.mViewBinding
                activityBinding.sourceImageView.visibility = View.INVISIBLE
                activityBinding.interactImageView.visibility = View.VISIBLE
                activityBinding.interactCropImageView.visibility = View.GONE

                val bounds = removalActivity.mViewBinding.sourceImageView.drawable.bounds
                val transform = RectF(bounds)
                removalActivity.mViewBinding.sourceImageView.imageMatrix.mapRect(transform)
                transform.round(bounds)
                // Starts again from the original so rotate mode never shows a bitmap left over
                // from an earlier session.
                mResultBitmap = mOriginBitmap
                removalActivity.mViewBinding.interactImageView.a(mResultBitmap, transform)
                removalActivity.mViewBinding.interactImageView.z = 0
                removalActivity.mViewBinding.interactImageView.y = 1.0f
                removalActivity.mViewBinding.interactImageView.invalidate()

                activityBinding.seekbar.visibility = View.VISIBLE
                // Progress 50 maps to angle 0 in onProgressChanged, since 50 * 360 / 100 - 180 =
                // 0.
                activityBinding.seekbar.progress = 50

                val sharedPreferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                val showToastRotate = sharedPreferences.getBoolean("PREFERENCE_SHOW_TIPS_ROTATE", false)
                if (!showToastRotate) {
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("PREFERENCE_SHOW_TIPS_ROTATE", true)
                    editor.apply()
                    activity?.runOnUiThread(Runnable {
                        removalActivity.mViewBinding.toastTipsText.visibility = View.GONE
                        removalActivity.mViewBinding.toastTipsText.setBackgroundResource(R.drawable.toast_tips_bg_2)
                        removalActivity.mViewBinding.toastTipsText.text = getString(R.string.toast_tips_rotate)
                        removalActivity.mViewBinding.toastTipsText.visibility = View.VISIBLE
                        Handler().postDelayed(Runnable {
                            removalActivity.mViewBinding.toastTipsText.visibility = View.GONE
                        }, 2500)
                    })
                }
            }
            else -> Log.e(tag, "currentEditType is not exist")
        }
    }

    /**
     * Loads the option rows for the current mode and moves the highlight back to the first row.
     * For an unknown mode it returns before notifying, so the adapter keeps its old rows.
     */
    fun refreshAdapterData() {
        when (currentEditType) {
            EDIT_TYPE_CROP -> {
                viewAdapter.items = editCropDataArray
            }
            EDIT_TYPE_ROTATE -> {
                viewAdapter.items = editRotateDataArray
            }
            else -> {
                Log.e(tag, "currentEditType is not exist")
                return
            }
        }
        viewAdapter.selectedIndex = 0
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Position indexes the array for the current mode. A value in the third column is read only
     * together with currentEditType, because crop and rotate constants share numbers.
     */
    override fun onEditSelected(position: Int) {
        val removalActivity = activity as RemovalActivity
        selectedIndex = position
        if (currentEditType == EDIT_TYPE_CROP) {
            val curSelect = editCropDataArray[selectedIndex][IED_INDEX_CROP_RATIO]
            when (curSelect) {
                // CROP_NONE unlocks the ratio. Every other crop row passes its width and height
                // pair to e.
                CROP_NONE -> removalActivity.mViewBinding.interactCropImageView.setFixedAspectRatio(false)
                CROP_1_1 -> removalActivity.mViewBinding.interactCropImageView.e(1, 1)
                CROP_3_4 -> removalActivity.mViewBinding.interactCropImageView.e(3, 4)
                CROP_4_3 -> removalActivity.mViewBinding.interactCropImageView.e(4, 3)
                CROP_9_16 -> removalActivity.mViewBinding.interactCropImageView.e(9, 16)
                CROP_16_9 -> removalActivity.mViewBinding.interactCropImageView.e(16, 9)
            }
        }

        if (currentEditType == EDIT_TYPE_ROTATE) {
            val curSelect = editRotateDataArray[selectedIndex][IED_INDEX_ROTATE]
            when (curSelect) {
                ROTATE_LEFT_90 -> {
                    var rotateAngle = removalActivity.mViewBinding.interactImageView.rotateAngle
                    // Gets the offset past the last multiple of 90, even for negative angles. For
                    // example, -100 % 360 = -100, plus 360 gives 260, and 260 % 90 = 80. The angle
                    // then moves down to -180, or to -90 when turning right.
                    val base90 = ((rotateAngle % 360) + 360) % 90
                    if (base90 == 0) {
                        // An angle already on a multiple of 90 turns a full quarter. Otherwise it
                        // only snaps to the nearest multiple in the chosen direction.
                        rotateAngle -= 90
                    } else {
                        rotateAngle -= base90
                    }
                    removalActivity.mViewBinding.interactImageView.b(rotateAngle)
                    // Passing true tells updateRotateProgress to put the slider at 0 rather than
                    // 100 if the new angle lands on ±180.
                    updateRotateProgress(true)
                }
                ROTATE_RIGHT_90 -> {
                    var rotateAngle = removalActivity.mViewBinding.interactImageView.rotateAngle
                    val base90 = ((rotateAngle % 360) + 360) % 90
                    if (base90 == 0) {
                        rotateAngle += 90
                    } else {
                        rotateAngle += (90 - base90)
                    }
                    removalActivity.mViewBinding.interactImageView.b(rotateAngle)
                    updateRotateProgress(false)
                }
                ROTATE_FLIP_VERTICAL -> {
                    // Each flip rebuilds mResultBitmap and pushes it to the rotate view.
                    scaleResultBitmap(-1f, 1f)
                }
                ROTATE_FLIP_HORIZONTAL -> {
                    scaleResultBitmap(1f, -1f)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  {
        // Reads the bitmap that an earlier screen wrote to internal storage under this name. The
        // stream is closed by use even if decoding throws.
        val fStream = requireContext().openFileInput("INTERNAL_PASS_BITMAP")
        mOriginBitmap = fStream.use { BitmapFactory.decodeStream(it) }
        mResultBitmap = mOriginBitmap

        editCropDataArray = arrayOf(
            listOf(R.drawable.clip_free_sel, R.drawable.clip_free_unsel, CROP_NONE),
            listOf(R.drawable.clip_11_sel, R.drawable.clip_11_unsel, CROP_1_1),
            listOf(R.drawable.clip_34_sel, R.drawable.clip_34_unsel, CROP_3_4),
            listOf(R.drawable.clip_43_sel, R.drawable.clip_43_unsel, CROP_4_3),
            listOf(R.drawable.clip_916_sel, R.drawable.clip_916_unsel, CROP_9_16),
            listOf(R.drawable.clip_169_sel, R.drawable.clip_169_unsel, CROP_16_9)
        )

        // Both icon slots of every rotate row use the same unselected drawable, so these rows look
        // the same whether selected or not.
        editRotateDataArray = arrayOf(
            listOf(
                R.drawable.icon_revolve_1_unsel,R.drawable.icon_revolve_1_unsel,
                ROTATE_LEFT_90
            ),
            listOf(
                R.drawable.icon_revolve_2_unsel,R.drawable.icon_revolve_2_unsel,
                ROTATE_RIGHT_90
            ),
            listOf(
                R.drawable.icon_revolve_3_unsel,R.drawable.icon_revolve_3_unsel,
                ROTATE_FLIP_VERTICAL
            ),
            listOf(
                R.drawable.icon_revolve_4_unsel,R.drawable.icon_revolve_4_unsel,
                ROTATE_FLIP_HORIZONTAL
            )
        )
        // The arrays and bitmaps are set before the view exists because onViewCreated reads them
        // at once.
        return inflater.inflate(R.layout.fragment_edit, container, false)
    }

    /**
     * Restores the activity controls this fragment hid. The transparent-effect button comes back
     * only when DeviceUtils reports no purchase.
     */
    override fun onDestroy() {
        super.onDestroy()
        val removalActivity = activity as RemovalActivity
        val activityBinding = removalActivity.mViewBinding

        val isPurchased = DeviceUtils.isPurchased(requireContext())

        if (isPurchased) {
            activityBinding.transparentEffectButton.visibility = View.INVISIBLE
        } else {
            activityBinding.transparentEffectButton.visibility = View.VISIBLE

        }
        activityBinding.seekbar.visibility = View.INVISIBLE
        // Detaches this fragment so later moves of the shared seek bar do not reach a destroyed
        // fragment.
        activityBinding.seekbar.setOnSeekBarChangeListener(null)

        editPresenter = null;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemCache.clear()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Integer arithmetic maps 0..100 onto -180..180. For example, 25 * 360 / 100 = 90, and 90
        // - 180 = -90. The conversion is exact every 5 steps and truncated in between.
        val rotateAngle = (progress * 360) / 100 - 180
        val removalActivity = activity as RemovalActivity
        removalActivity.mViewBinding.interactImageView.b(rotateAngle)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    // Maps the current rotation angle onto the 0..100 range of the seek bar.
    fun updateRotateProgress(sliderLessMode: Boolean) {
        val removalActivity = activity as RemovalActivity
        // Kotlin's % keeps the sign, so this value lies between -359 and 359. The branches below
        // cover the whole range.
        val true360 = removalActivity.mViewBinding.interactImageView.rotateAngle % 360
        if (true360 in -180..180) {
            // -180 and 180 are the same position but sit at opposite ends of the slider. The
            // caller's direction chooses the end.
            if (true360 == -180 || true360 == 180) {
                if (sliderLessMode)
                    removalActivity.mViewBinding.seekbar.progress = 0
                else
                    removalActivity.mViewBinding.seekbar.progress = 100
                return
            }
            // For example, 45 becomes (225 / 360) * 100 = 62.5, which is truncated to 62.
            removalActivity.mViewBinding.seekbar.progress = (((true360 + 180) / 360f) * 100).toInt()
        } else if (true360 < -180) {
            // Below -180 the angle is moved up by a full turn. For example, -270 gives 270 / 360,
            // so the slider reads 75, the same position as 90.
            removalActivity.mViewBinding.seekbar.progress = (((true360 + 540) / 360f) * 100).toInt()
        } else {
            // Above 180 the angle is moved down by a full turn. For example, 270 gives 90 / 360,
            // so the slider reads 25, the same position as -90.
            removalActivity.mViewBinding.seekbar.progress = (((true360 - 180) / 360f) * 100).toInt()
        }
    }

    /**
     * Crop and rotate action codes reuse the values 0 to 3, so they are told apart only through
     * currentEditType.
     */
    companion object {
        const val EDIT_TYPE_CROP = 0
        const val EDIT_TYPE_ROTATE = 1

        const val CROP_NONE = 0
        const val CROP_1_1 = 1
        const val CROP_3_4 = 2
        const val CROP_4_3 = 3
        const val CROP_9_16 = 4
        const val CROP_16_9 = 5

        const val ROTATE_LEFT_90 = 0
        const val ROTATE_RIGHT_90 = 1
        const val ROTATE_FLIP_VERTICAL = 2
        const val ROTATE_FLIP_HORIZONTAL = 3

        /**
         * Both point to the third element of an option row, where the action constant is stored.
         */
        const val IED_INDEX_CROP_RATIO = 2
        const val IED_INDEX_ROTATE = 2

    }

}
