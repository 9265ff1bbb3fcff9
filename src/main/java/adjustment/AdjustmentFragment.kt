/*
 * Builds the image adjustment panel. It loads the source bitmap, makes a smaller preview copy
 * sized to the device, and shows seven adjustments in a horizontal list driven by one slider owned
 * by the host activity. Each row in listData holds two icons, a label, the slider range and the
 * points used to map a slider position to a real value; progress keeps one slider position per
 * row. When the slider moves, onProgressChanged maps the position, stores it on the handler,
 * reapplies the adjustments to the preview and hands the result to BBListener. onCreateView must
 * run before onViewCreated, which reads listData.
 */
package adjustment

import android.app.ActivityManager
import android.content.Context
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
import androidx.recyclerview.widget.DividerItemDecoration
import app.editor.listeners.AdjustmentAdapter
import app.editor.listeners.AdjustmentItemCallback
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.em
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import databinding.AdjustmentBinding
import callbacks.EditingListener
import processing.AdjustmentHandler
import kotlin.math.abs
import kotlin.math.max

class AdjustmentFragment : Fragment(), AdjustmentItemCallback, SeekBar.OnSeekBarChangeListener {
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: AdjustmentAdapter
    /**
     * Rows of nine entries: selected icon, unselected icon, label, slider min, max, sub (the
     * position that maps exactly to mid), then the low, high and mid real values; entries are read
     * by position and parsed from their string form.
     */
    private lateinit var listData: Array<List<*>>
    /**
     * One slider position per listData row, in the same order, so setupSeekBar can restore a row's
     * previous position.
     */
    private lateinit var progress: ArrayList<Int>
    /**
     * Copy that the adjustments are applied to on every slider change, scaled down in
     * onCreateView.
     */
    private lateinit var smallImage: Bitmap
    /**
     * Active row; it picks the listData row, the progress slot and the handler property written in
     * onProgressChanged.
     */
    var selectedIndex: Int = 0
    lateinit var handler: AdjustmentHandler // 处理调整的类

    /**
     * Receives each processed preview; cleared in onDestroy.
     */
    @JvmField var BBListener: EditingListener? = null
    private lateinit var binding: AdjustmentBinding

    /**
     * Configures the activity's slider for row index: range from entries 3 and 4, position from
     * progress clamped into that range, so a stored 120 on a 0..100 row shows 100.
     */
    fun setupSeekBar(seekBar: SeekBar, index: Int) {
        val seekBarData = listData[index]
        val min = seekBarData[3].toString().toInt()
        val max = seekBarData[4].toString().toInt()

        // Important: Remove listener before changing properties to avoid callbacks
        seekBar.setOnSeekBarChangeListener(null)

        // Changing min, max and progress while no listener is attached keeps these changes from
        // reaching onProgressChanged, which would otherwise process the image for a position the
        // user never chose.
        seekBar.min = min
        seekBar.max = max

        seekBar.progress =
            progress[index].coerceIn(min, max)

        // Set initial visibility
        seekBar.visibility = View.VISIBLE

        // Re-enable the listener
        seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Full-size source, also used as the first resultBitmap.
     */
    lateinit var originBitmap: Bitmap // The original image

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val activity = activity as? RemovalActivity
        // Uses the bitmap held by RemovalActivity; the internal file is decoded only when that is
        // null or the host is another activity.
        originBitmap = activity?.editorSourceBitmap ?:
        // 从InternalStorage读取流转化为bitmap对象
        requireContext().openFileInput("INTERNAL_PASS_BITMAP").use { BitmapFactory.decodeStream(it) }

        // 像素太大, 卡顿, 无法显示
        val limitW = 1024
        var w = originBitmap.width * 1.0
        var h = originBitmap.height * 1.0

        // Until the slider moves, the result is the unchanged source, so resultBitmap can be read
        // right after creation.
        resultBitmap = originBitmap

        /// 获取设备性能(运存不收App限制)
        val activityManager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice
        val processors = Runtime.getRuntime().availableProcessors()
        val memoryClass = activityManager.memoryClass

        // 低端机
        if (isLowRamDevice || processors < 4 || memoryClass < 128) {
            Log.d(tag, "低端机")
            if (max(w, h) < 512) {
                // 图片小于限制, 直接显示
                smallImage = originBitmap
            } else {
                // 按比例优化
                val ratio = max(w, h) / 512
                // Both sides are divided by one ratio, which keeps the aspect: 4000x3000 gives
                // ratio 7.8125 and a 512x384 preview. A longer side of exactly 512 also lands
                // here, with ratio 1.
                w /= ratio
                h /= ratio
                smallImage =
                    Bitmap.createScaledBitmap(originBitmap, w.toInt(), h.toInt(), false)
            }
        } else { // 高端机
            Log.d(tag, "高端机")
            if (max(w, h) < limitW) {
                // 图片小于限制, 直接显示
                smallImage = originBitmap
            } else {
                // 按比例优化
                val ratio = max(w, h) / limitW
                // 4000x3000 gives ratio 3.90625 and a 1024x768 preview; toInt drops any fractional
                // part of the new size.
                w /= ratio
                h /= ratio
                smallImage =
                    Bitmap.createScaledBitmap(originBitmap, w.toInt(), h.toInt(), false)
            }
        }

        // Row order fixes the index used by progress, setupSeekBar and the when in
        // onProgressChanged, so a new row must line up in all three places.
        listData = arrayOf(
            listOf(
                R.drawable.icon_1_sel,  // selected
                R.drawable.icon_1_unsel,  // unselected
                getString(R.string.ORAdjustmentBrightness),
                0,  // min
                100,  // max
                50,  // sub (midValue)
                -1.0,  // low
                1.0,  // high
                0.0 // mid
            ),
            listOf(
                R.drawable.icon_2_sel,  // selected
                R.drawable.icon_2_unsel,  // unselected
                getString(R.string.ORAdjustmentHighlight),
                0,  // min
                100,  // max
                0,  // sub (midValue)
                0.0,  // low
                1.0,  // high
                0.0 // mid
            ),
            listOf(
                R.drawable.icon_3_sel,  // selected
                R.drawable.icon_3_unsel,  // unselected
                getString(R.string.ORAdjustmentShadow),
                0,  // min
                100,  // max
                0,  // sub (midValue)
                0.0,  // low
                1.0,  // high
                0.0 // mid
            ),
            listOf(
                R.drawable.icon_4_sel,  // selected
                R.drawable.icon_4_unsel,  // unselected
                getString(R.string.ORAdjustmentContrast),
                0,  // min
                100,  // max
                0,  // sub (midValue)
                0.5,  // low
                2.0,  // high
                1.0 // mid
            ),
            listOf(
                R.drawable.icon_5_sel,  // selected
                R.drawable.icon_5_unsel,  // unselected
                getString(R.string.ORAdjustmentSharpen),
                0,  // min
                100,  // max
                0,  // sub (midValue)
                0.0,  // low
                3.0,  // high
                0.0 // mid
            ),
            listOf(
                R.drawable.icon_6_sel,  // selected
                R.drawable.icon_6_unsel,  // unselected
                getString(R.string.ORAdjustmentSaturation),
                0,  // min
                100,  // max
                50,  // sub (midValue)
                0.0,  // low
                2.0,  // high
                1.0 // mid
            ),
            listOf(
                R.drawable.icon_7_sel,  // selected
                R.drawable.icon_7_unsel,  // unselected
                getString(R.string.ORAdjustmentTemperature),
                0,  // min
                100,  // max
                50,  // sub (midValue)
                4000.0,  // low
                12000.0,  // high
                5000.0 // mid
            )
        )

        // Each slider starts at its sub position, which onProgressChanged maps exactly to mid, for
        // example 0.0 for brightness or 1.0 for contrast.
        progress = arrayListOf(
            Integer.parseInt(listData[0][5].toString()),
            Integer.parseInt(listData[1][5].toString()),
            Integer.parseInt(listData[2][5].toString()),
            Integer.parseInt(listData[3][5].toString()),
            Integer.parseInt(listData[4][5].toString()),
            Integer.parseInt(listData[5][5].toString()),
            Integer.parseInt(listData[6][5].toString())
        )

        return inflater.inflate(R.layout.fragment_adjustment, container, false)
    }

    /**
     * Hides the activity's slider and detaches this fragment as its listener, so later slider
     * moves no longer reach this fragment; the canvas hidden in onViewCreated gets its visibility
     * set again here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 隐藏AlphaSeekbar,等待拖动
        val activity = activity as? RemovalActivity
        activity?.mViewBinding?.alphaSeekbar?.let { seekbarView ->
            val canvas = activity.mViewBinding.canvasView
            if (em.G(requireContext())) {
                canvas.visibility = View.INVISIBLE
            } else {
                canvas.visibility = View.VISIBLE
            }
            seekbarView.visibility = View.INVISIBLE
            seekbarView.setOnSeekBarChangeListener(null)
        }
        BBListener = null
    }

    // 每当Seekbar的值发生变化时都会被调用
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val finalProgress = progress.toFloat()
        // Stored before the attachment check below, so the position is remembered even if nothing
        // is applied.
        this.progress[selectedIndex] = finalProgress.toInt()

        val data = listData[selectedIndex]
        val min = data[3].toString().toInt()
        val max = data[4].toString().toInt()
        val sub = data[5].toString().toInt()
        val low = data[6].toString().toFloat()
        val high = data[7].toString().toFloat()
        val mid = data[8].toString().toFloat()
        var realValue = mid

        // A position equal to sub keeps mid. Brightness (0..100, sub 50, low -1, mid 0, high 1):
        // 25 gives fraction 25/50 and -1 + 0.5 = -0.5; 75 gives 0.5. Contrast (sub 0, mid 1, high
        // 2): 40 gives 1 + 0.4 = 1.4, and with sub equal to min only the upper branch is reached.
        if (finalProgress != sub.toFloat()) {
            if (finalProgress < sub) {
                val fraction = abs(finalProgress - min.toFloat()) / abs((sub - min).toFloat())
                realValue = low + fraction * abs(mid - low)
            } else {
                // The two halves can have different slopes: for temperature, 25 gives 4000 + 0.5 *
                // 1000 = 4500, while 75 gives 5000 + 0.5 * 7000 = 8500.
                val fraction = abs(finalProgress - sub.toFloat()) / abs((max - sub).toFloat())
                realValue = mid + fraction * abs(high - mid)
            }
        }

        // Keep the value between low and high
        realValue = Math.max(Math.min(realValue, high), low)

        // Leaves before the handler is touched and before requireContext, which throws once the
        // fragment is detached.
        if (!isAdded || context == null) return

        // Apply the value to the adjustment selected by index
        when (selectedIndex) {
            0 -> handler.brightness = realValue
            1 -> handler.highlight = realValue
            2 -> handler.shadow = realValue
            3 -> handler.contrast = realValue
            4 -> handler.sharpen = realValue
            5 -> handler.saturation = realValue
            6 -> handler.temperature = realValue
            else -> System.out.print("index is not value")
        }

        // Apply all adjustments to the small image and pass on the result
        resultBitmap = handler.applyAdjustments(smallImage, requireContext())
        // Only the preview is processed on a slider change; originBitmap is never changed here.
        BBListener?.didProcessEditingWithImage(activity, resultBitmap)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    /**
     * Latest processed preview, or originBitmap before the first slider change.
     */
    lateinit var resultBitmap: Bitmap

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Initialize UI components
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter takes listData, which exists only once onCreateView has run.
        adapter = AdjustmentAdapter(listData, this@AdjustmentFragment)

        // 2. Initialize the adjustment handler with the activity's resources
        handler = AdjustmentHandler(requireActivity().resources)

        // Look up the layout's views; a missing one ends in an exception
        val rootView = requireView()
        // missingId is moved forward before each lookup, so if one returns null the exception
        // below names the first view that was not found.
        var missingId = R.id.acceptImageView
        val acceptImageView = ViewBindings.findChildViewById<View>(rootView, R.id.acceptImageView) as ImageView?
        if (acceptImageView != null) {
            missingId = R.id.closeImageView
            val closeImageView = ViewBindings.findChildViewById<View>(rootView, R.id.closeImageView) as ImageView?
            if (closeImageView != null) {
                missingId = R.id.filtersRecyclerView
                val filtersRecyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.filtersRecyclerView) as RecyclerView?
                if (filtersRecyclerView != null) {
                    missingId = R.id.titleTextView
                    val titleTextView = ViewBindings.findChildViewById<View>(rootView, R.id.titleTextView) as TextView?
                    if (titleTextView != null) {
                        binding = AdjustmentBinding(
                            acceptImageView,
                            closeImageView,
                            filtersRecyclerView,
                            titleTextView
                        )
                        // The list is sized by its layout, not by its items, so adapter changes do
                        // not trigger a relayout of the list itself.
                        filtersRecyclerView.setHasFixedSize(true)
                        filtersRecyclerView.layoutManager = layoutManager
                        filtersRecyclerView.adapter = adapter

                        // 设置分隔线
                        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
                        itemDecoration.setDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.adjustment_divider)!!)
                        binding.filtersRecyclerView.addItemDecoration(itemDecoration)

                        // Accept and close use the same listener class and differ only by the code
                        // passed; the back callback below passes 1, so back behaves like the close
                        // button.
                        binding.acceptImageView.setOnClickListener(
                            EditingActionListener(
                                this@AdjustmentFragment,
                                0
                            )
                        )
                        binding.closeImageView.setOnClickListener(
                            EditingActionListener(
                                this@AdjustmentFragment,
                                1
                            )
                        )

                        binding.titleTextView.text = context?.getString(R.string.ORAdjustment) ?: ""

                        // Access the views
                        val activityBinding = (activity as RemovalActivity).mViewBinding
                        // The activity's canvas stays hidden while this panel is open; onDestroy
                        // sets its visibility again.
                        activityBinding.canvasView.visibility = View.INVISIBLE
                        val seekbarView = activityBinding.alphaSeekbar

                        // Points the activity's slider at the current row and registers this
                        // fragment as its listener.
                        setupSeekBar(seekbarView, selectedIndex)

                        // 设置返回手势监听
                        activity?.onBackPressedDispatcher?.addCallback(
                            viewLifecycleOwner,
                            object : OnBackPressedCallback(true) {
                                // The callback is tied to viewLifecycleOwner, so it is removed
                                // when this view is destroyed and back handling returns to the
                                // activity.
                                override fun handleOnBackPressed() {
                                    EditingActionListener(this@AdjustmentFragment, 1).onClick(requireView())
                                }
                            }
                        )
                        // Returning here is the only way past the exception, so all four views
                        // must exist in the layout.
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }
}
