/*
 * Lets the user tune seven image adjustments with one shared slider, previewing on a downscaled
 * copy and applying the final values to the full image. onCreateView loads the source bitmap from
 * an internal file, builds the reduced preview and a table that describes each adjustment.
 * onViewCreated wires the list, the buttons and the host activity's slider, then creates the
 * AdjustmentHandler. Picking an item sets selectedIndex and restores its saved slider position.
 * Each slider change maps the position to a filter value, stores it on the handler and pushes a
 * new preview through editingCallback. Accept reruns the handler on the original bitmap, while
 * close and back only report cancellation.
 */
package app.adjustment

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.viewbinding.ViewBindings
import app.editor.ui.AdjustmentAdapter
import app.editor.ui.AdjustmentListener
import binding.ViewBindingHolder
import handler.AdjustmentHandler
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import callback.EditCallback
import utils.DeviceUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AdjustmentFragment : Fragment(), AdjustmentListener,
    SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * The first row of the table, brightness, is selected at start.
         */
        const val DEFAULT_INDEX = 0
    }

    private var selectedIndex = DEFAULT_INDEX
    /**
     * Each row holds, by position: selected icon, unselected icon, title, slider minimum, slider
     * maximum, slider default, lowest filter value, highest filter value, and the neutral filter
     * value reached at the slider default.
     */
    private lateinit var adjustmentDataArray: Array<List<Any>>
    /**
     * Last slider position for each row, so switching rows can restore it; it starts at each row's
     * default.
     */
    private lateinit var adjustmentPercentArray: ArrayList<Int>
    private lateinit var originBitmap: Bitmap
    private lateinit var smallImage: Bitmap
    private lateinit var resultBitmap: Bitmap
    private lateinit var adjustmentHandler: AdjustmentHandler
    var editingCallback: EditCallback? = null
    private lateinit var viewBinding: ViewBindingHolder
    private lateinit var viewAdapter: AdjustmentAdapter
    private lateinit var viewManager: LinearLayoutManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // openFileInput throws FileNotFoundException when the file does not exist, so the image
        // must be written there before this view is created.
        originBitmap = requireContext().openFileInput("INTERNAL_PASS_BITMAP").use { BitmapFactory.decodeStream(it) }
        // Until the first slider change, the result is the unmodified original.
        resultBitmap = originBitmap

        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice
        val cpuCores = Runtime.getRuntime().availableProcessors()
        val memoryInfo = activityManager.memoryClass
        // 尺寸调整
        var maxSize = max(originBitmap.width, originBitmap.height).toDouble()
        // A device counts as capable when it is not flagged low-RAM, has at least four cores and a
        // memory class of at least 128 MB. Its preview's longest side is capped at 1024 px; on
        // other devices the cap is 512 px.
        val scale = if (!isLowRamDevice && cpuCores >= 4 && memoryInfo >= 128) {
            Log.d(tag, "高端机")
            maxSize / 1024.0
        } else {
            Log.d(tag, "低端机")
            maxSize / 512.0
        }
        // Only images larger than the cap are shrunk. On a capable device a 4000x3000 image gives
        // scale 3.90625 and a 1024x768 preview, while an 800x600 image gives scale 0.78 and is
        // used as is.
        smallImage = if (scale >= 1) {
            Bitmap.createScaledBitmap(
                originBitmap, (originBitmap.width * 1.0 / scale).toInt(),
                (originBitmap.height * 1.0 / scale).toInt(), false
            )
        } else originBitmap

        val array1 = arrayOf(
            R.drawable.icon_1_sel, R.drawable.icon_1_unsel, getString(R.string.ORAdjustmentBrightness),
            0, 100, 50, -1.0, 1.0, 0.0,
        )
        val array2 = arrayOf(
            R.drawable.icon_2_sel, R.drawable.icon_2_unsel, getString(R.string.ORAdjustmentHighlight),
            0, 100, 0, 0.0, 1.0, 0.0,
        )
        val array3 = arrayOf(
            R.drawable.icon_3_sel, R.drawable.icon_3_unsel, getString(R.string.ORAdjustmentShadow),
            0, 100, 0, 0.0, 1.0, 0.0,
        )
        val array4 = arrayOf(
            R.drawable.icon_4_sel, R.drawable.icon_4_unsel, getString(R.string.ORAdjustmentContrast),
            0, 100, 0, 0.5, 2.0, 1.0,
        )
        val array5 = arrayOf(
            R.drawable.icon_5_sel, R.drawable.icon_5_unsel, getString(R.string.ORAdjustmentSharpen),
            0, 100, 0, 0.0, 3.0, 0.0,
        )
        val array6 = arrayOf(
            R.drawable.icon_6_sel, R.drawable.icon_6_unsel, getString(R.string.ORAdjustmentSaturation),
            0, 100, 50, 0.0, 2.0, 1.0,
        )
        val array7 = arrayOf(
            R.drawable.icon_7_sel, R.drawable.icon_7_unsel, getString(R.string.ORAdjustmentTemperature),
            0, 100, 50, 4000.0, 12000.0, 5000.0,
        )
        adjustmentDataArray = arrayOf(
            array1.asList(), array2.asList(), array3.asList(), array4.asList(), array5.asList(),
            array6.asList(), array7.asList(),
        )
        // Values are read through toString because the rows are List<Any>, so brightness starts at
        // 50 and highlight at 0.
        val percentArray = Array(adjustmentDataArray.size) { -1 }
        for (i in adjustmentDataArray.indices) {
            percentArray[i] = adjustmentDataArray[i][5].toString().toInt()
        }
        adjustmentPercentArray = percentArray.toCollection(ArrayList())
        return inflater.inflate(R.layout.fragment_adjustment, container, false)
    }

    /**
     * Maps the slider position linearly in two halves. From minimum to default the value moves
     * from the lowest value to the neutral value, and from default to maximum it moves from
     * neutral to the highest. For brightness, 25 gives base 0.5 and -1 + 1 * 0.5 = -0.5, while 75
     * gives 0 + 1 * 0.5 = 0.5. For temperature, 100 gives 5000 + 7000 * 1 = 12000.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The raw position is stored before mapping so that a later onAdjustmentSelected can
        // restore it.
        adjustmentPercentArray[selectedIndex] = progress
        val selectItem = adjustmentDataArray[selectedIndex]
        val min: Int = selectItem[3].toString().toInt()
        val max: Int = selectItem[4].toString().toInt()
        val default: Int = selectItem[5].toString().toInt()
        val minValue: Float = selectItem[6].toString().toFloat()
        val maxValue: Float = selectItem[7].toString().toFloat()
        val standValue: Float = selectItem[8].toString().toFloat()
        var finalValue = standValue
        if (progress != default) {
            if (progress < default) {
                val base = abs(progress - min).times(1F).div(abs(default - min))
                finalValue = minValue + abs(standValue - minValue).times(base)
            } else {
                val base = abs(progress - default).times(1F).div(abs(max - default))
                finalValue = standValue + abs(maxValue - standValue).times(base)
            }
        }
        // Clamps the mapped value into the row's range from lowest to highest.
        finalValue = max(min(finalValue.toDouble(), maxValue.toDouble()), minValue.toDouble()).toFloat()

        // Skips applying when the fragment is no longer attached, since requireContext would throw
        // then.
        if (isAdded && context != null) {
            // Each index writes one handler property and leaves the others as they are, so every
            // preview reflects all seven settings together.
            when (selectedIndex) {
                0 -> adjustmentHandler.brightness = finalValue
                1 -> adjustmentHandler.highlight = finalValue
                2 -> adjustmentHandler.shadow = finalValue
                3 -> adjustmentHandler.contrast = finalValue
                4 -> adjustmentHandler.sharpen = finalValue
                5 -> adjustmentHandler.saturation = finalValue
                6 -> adjustmentHandler.temperature = finalValue
                else -> {
                    print("index is not value")
                }
            }
            // Filters run on the reduced preview, so the preview has the preview's size; accept
            // applies them to the original.
            resultBitmap =
                adjustmentHandler.applyAdjustments(originalImage = smallImage, context = requireContext())
            editingCallback?.didProcessEditingWithImage(activity, resultBitmap)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // 初始化RecyclerView、Adapter和LayoutManager
    super.onViewCreated(view, savedInstanceState)
    // A horizontal list, one item per table row.
    viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    viewAdapter = AdjustmentAdapter(adjustmentDataArray, this)

    val rootView = requireView()
    // Builds an exception that names the missing view's resource; each lookup below throws it when
    // its view is absent.
    val missingView = { id: Int ->
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
    val acceptImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.acceptImageView)
        ?: throw missingView(R.id.acceptImageView)
    val closeImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.closeImageView)
        ?: throw missingView(R.id.closeImageView)
    val filtersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.filtersRecyclerView)
        ?: throw missingView(R.id.filtersRecyclerView)
    val titleTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.titleTextView)
        ?: throw missingView(R.id.titleTextView)

    viewBinding = ViewBindingHolder(acceptImageView, closeImageView, filtersRecyclerView, titleTextView)

    filtersRecyclerView.setHasFixedSize(true)
    filtersRecyclerView.layoutManager = viewManager
    filtersRecyclerView.adapter = viewAdapter

    val itemDecoration = m_2(context)
    itemDecoration.a = ContextCompat.getDrawable(requireContext(), R.drawable.adjustment_divider)!!
    filtersRecyclerView.addItemDecoration(itemDecoration)

    viewBinding.accept.setOnClickListener { didTapAccept(it) }
    viewBinding.close.setOnClickListener { didTapClose(it) }
    // 设置标题
    viewBinding.title.text = context?.getString(R.string.ORAdjustment)
    // 进入编辑模式，设置progress
    val removalMainLayoutViewBinding =
    (activity as RemovalActivity).mViewBinding
    // Hides n and shows c with this fragment as its change listener; onDestroy reverses both.
    removalMainLayoutViewBinding.n.visibility = View.INVISIBLE
    removalMainLayoutViewBinding.c.visibility = View.VISIBLE
    removalMainLayoutViewBinding.c.setOnSeekBarChangeListener(this)

    // 设置点击系统返回按钮
    activity?.onBackPressedDispatcher?.addCallback(
    viewLifecycleOwner, object : OnBackPressedCallback(true) {
            //这里重写返回事件逻辑
            override fun handleOnBackPressed() {
                // The callback is tied to viewLifecycleOwner, so it is removed along with this
                // view; a back press reports a cancel just like the close button.
                didTapClose(view)
            }
    })


    val res: Resources = requireActivity().resources
    // A single handler serves this view, and the properties set in onProgressChanged accumulate on
    // it until accept.
    adjustmentHandler = AdjustmentHandler(res)

    }


    private fun didTapAccept(view: View) {
        // Reapplies the accumulated values to the full-size originBitmap rather than to the
        // preview, so the delivered result keeps the source resolution.
        resultBitmap = adjustmentHandler.applyAdjustments(originalImage = originBitmap, context = requireContext())
        editingCallback?.didFinishedEditingWithImage(activity, resultBitmap)
    }

    private fun didTapClose(view: View) {
        // Reports cancellation only; the handler's values are left as they are.
        editingCallback?.didCancelEditing(activity)
    }

    override fun onAdjustmentSelected(index: Int) {

        // Set first, because assigning progress below can trigger onProgressChanged, which must
        // write to the newly chosen row.
        selectedIndex = index
        val removalMainLayoutViewBinding =
            (activity as RemovalActivity).mViewBinding
        removalMainLayoutViewBinding.c.progress = adjustmentPercentArray[index]
    }

    /**
     * Restores the activity's layout: n is hidden on tablets and shown otherwise, c is hidden and
     * detached from this fragment, and the callback is dropped so no further edits are reported.
     */
    override fun onDestroy() {
        super.onDestroy()
        // recovery view state
        val removalMainLayoutViewBinding =
            (activity as RemovalActivity).mViewBinding
        if (DeviceUtils.isTablet(requireContext())) {
            removalMainLayoutViewBinding.n.visibility = View.INVISIBLE
        } else {
            removalMainLayoutViewBinding.n.visibility = View.VISIBLE
        }
        removalMainLayoutViewBinding.c.visibility = View.INVISIBLE
        removalMainLayoutViewBinding.c.setOnSeekBarChangeListener(null)
        editingCallback = null
    }

    // cached views, cleared when the view is destroyed
    private val viewCache = mutableMapOf<Int, View?>()
    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view, so they are dropped here.
        viewCache.clear()
    }
}
