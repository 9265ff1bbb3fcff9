/*
 * Lets the user pick a colour filter or an artistic effect for an image read from app-private
 * storage, and reports each result to editCallback. onCreateView decodes the image, builds a
 * thumbnail and fills two datasets. onViewCreated binds the view, wires both adapters, the tab
 * buttons, the back handler and the host activity's alpha seek bar. Filter taps arrive through
 * onFilterSelected, which runs a GPU lookup filter right away. Effect taps arrive through
 * onThumbnailSelected, which hands the work to a background coroutine. filterType decides which
 * tab line and which adapter updateTabs and updateAdapter show.
 */
package app.adjustment

import app.assets.AssetImageLoader
import app.callbacks.EditCallback
import app.editor.ui.FilterAdapter
import app.editor.ui.ThumbnailFilterAdapter
import app.listeners.PurchaseClickListener
import app.listeners.ResetModeClickListener
import app.listeners.SetModeClickListener
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.databinding.FragmentFiltersBinding
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the listener for both adapters, so taps in either list come back to this fragment.
 */
class FilterFragment : Fragment(), app.editor.ui.FilterListener, app.editor.ui.ThumbnailListener {

    companion object {
        /**
         * filterType 0 is the lookup-filter list; the when branches below treat 1 as the artistic
         * list and log anything else.
         */
        const val NORMAL_TYPE = 0
    }

    /**
     * Read by updateTabs and updateAdapter, so those must be called again after it changes.
     */
    var filterType = NORMAL_TYPE

    /**
     * Receives every produced image and the cancel event, and is set to null in onDestroy; every
     * call uses ?. so a missing callback only skips the report.
     */
    var editCallback: EditCallback? = null

    /**
     *   The original image.
     */
    lateinit var mOriginBitmap: Bitmap

    /**
     * Each entry holds a label and flag pair, the shared thumbnail, and a drawable id that
     * onFilterSelected decodes as the lookup table for that entry.
     */
    lateinit var filtersDataset: Array<Triple<Pair<String, Boolean>, Bitmap, Int>>
    /**
     * Same label and flag layout as filtersDataset but with no lookup drawable; position i here
     * maps to effect index i - 1 in onThumbnailSelected.
     */
    lateinit var artisticFiltersDataset: Array<Pair<Pair<String, Boolean>, Bitmap>>

    /**
     *   Small image used for thumbnails, scaled so that its longer side is at most 256 pixels.
     */
    lateinit var mSmallImage: Bitmap
    /**
     * True only when the selecting call asked for a device check and DeviceUtils reports a
     * non-premium user.
     */
    var showIndicator = false

    /**
     * Last index passed to onFilterSelected, including 0 for the original.
     */
    var filterIndex = 0
    /**
     * Last index passed to onThumbnailSelected, kept apart from filterIndex.
     */
    var selectedIndex = 0

    lateinit var mViewBinding: FragmentFiltersBinding
    lateinit var viewNormalAdapter: FilterAdapter
    lateinit var viewArtisicAdapter: ThumbnailFilterAdapter
    lateinit var viewManager: LinearLayoutManager

    /**
     * Starts as the same object as mOriginBitmap and is replaced by each GPU filter result.
     */
    lateinit var filteredImage: Bitmap
    lateinit var assetLoader: AssetImageLoader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Reads the image from the app's private files directory; if that file is missing,
        // openFileInput throws and the view is never created.
        val inputStream = requireContext().openFileInput("INTERNAL_PASS_BITMAP")
        mOriginBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        // Until a filter is applied, the filtered and original images are the same bitmap.
        this.filteredImage = this.mOriginBitmap

        // Images whose longer side is under 256 px are used as the thumbnail unchanged.
        if (mOriginBitmap.width.coerceAtLeast(mOriginBitmap.height) < 256) {
            mSmallImage = mOriginBitmap
        } else {
            // For a 1024x768 image, prop = 1024 / 256 = 4.0, which gives a 256x192 thumbnail; an
            // image whose longer side is exactly 256 gets prop 1.0 and a same-size copy.
            val prop = mOriginBitmap.width.coerceAtLeast(mOriginBitmap.height) * 1.0 / 256
            mSmallImage = Bitmap.createScaledBitmap(
                mOriginBitmap,
                (mOriginBitmap.width.toDouble() * 1 / prop).toInt(),
                (mOriginBitmap.height.toDouble() * 1 / prop).toInt(), false
            )
        }

        //region Filter Items

        filtersDataset = arrayOf<Triple<Pair<String, Boolean>, Bitmap, Int>>(
            Triple(Pair(getString(R.string.OROrigin), false), mSmallImage, R.drawable.template_0),
            Triple(Pair("Pro Mist", true), mSmallImage, R.drawable.template_3),
            Triple(Pair("Satin", true), mSmallImage, R.drawable.template_18),
            Triple(Pair("Fog", false), mSmallImage, R.drawable.template_12),

            Triple(Pair("Slumber", false), mSmallImage, R.drawable.template_17),
            Triple(Pair("Coral", false), mSmallImage, R.drawable.template_2),
            Triple(Pair("Straw", false), mSmallImage, R.drawable.template_9),

            Triple(Pair("Twilight", true), mSmallImage, R.drawable.template_7),

            Triple(Pair("Fresco", true), mSmallImage, R.drawable.template_4),
            Triple(Pair("Poster", true), mSmallImage, R.drawable.template_1),
            Triple(Pair("Glass", true), mSmallImage, R.drawable.template_16),
            Triple(Pair("Reverb", true), mSmallImage, R.drawable.template_13),
            Triple(Pair("Juno", true), mSmallImage, R.drawable.template_10),
            Triple(Pair("Lark", true), mSmallImage, R.drawable.template_11),
            Triple(Pair("Gingham", true), mSmallImage, R.drawable.template_5),
            Triple(Pair("Amaro", true), mSmallImage, R.drawable.template_6),
            Triple(Pair("Reyes", true), mSmallImage, R.drawable.template_8),
            Triple(Pair("Echo", true), mSmallImage, R.drawable.template_14),
            Triple(Pair("Sky", true), mSmallImage, R.drawable.template_15),
            Triple(Pair("Mint", true), mSmallImage, R.drawable.template_19),
            Triple(Pair("Dream", true), mSmallImage, R.drawable.template_20),
            Triple(Pair("Unknown", true), mSmallImage, R.drawable.template_21),
        )

        // Every entry reuses the same mSmallImage, and index 0 is the original image as in
        // filtersDataset.
        artisticFiltersDataset = arrayOf(
            Pair(Pair(getString(R.string.OROrigin), false), mSmallImage),
            Pair(Pair("#1", true), mSmallImage),
            Pair(Pair("#2", true), mSmallImage),
            Pair(Pair("#3", true), mSmallImage),
            Pair(Pair("#4", true), mSmallImage),
            Pair(Pair("#5", true), mSmallImage),
            Pair(Pair("#6", true), mSmallImage),
            Pair(Pair("#7", true), mSmallImage),
            Pair(Pair("#8", true), mSmallImage),
            Pair(Pair("#9", true), mSmallImage),
            Pair(Pair("#10", true), mSmallImage),
            Pair(Pair("#11", true), mSmallImage),
            Pair(Pair("#12", true), mSmallImage),
            Pair(Pair("#13", true), mSmallImage),
            Pair(Pair("#14", true), mSmallImage),
            Pair(Pair("#15", true), mSmallImage),
            Pair(Pair("#16", true), mSmallImage),
            Pair(Pair("#17", true), mSmallImage),
            Pair(Pair("#18", true), mSmallImage),
            Pair(Pair("#19", true), mSmallImage),
            Pair(Pair("#20", true), mSmallImage),
            Pair(Pair("#21", true), mSmallImage),
            Pair(Pair("#22", true), mSmallImage),
            Pair(Pair("#23", true), mSmallImage),
            Pair(Pair("#24", true), mSmallImage),
            Pair(Pair("#25", true), mSmallImage),
            Pair(Pair("#26", true), mSmallImage)
        )
        //endregion

        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters share one horizontal layout manager, so updateAdapter only swaps the
        // adapter.
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewNormalAdapter = FilterAdapter(filtersDataset, this)
        viewArtisicAdapter = ThumbnailFilterAdapter(artisticFiltersDataset, this)

        // Binds to the view that onCreateView inflated; updateTabs and updateAdapter read
        // mViewBinding, so this must run before them.
        mViewBinding = FragmentFiltersBinding.bind(requireView())
        mViewBinding.filtersRecyclerView.setHasFixedSize(true)
        mViewBinding.filtersRecyclerView.layoutManager = viewManager
        mViewBinding.filtersRecyclerView.adapter = viewNormalAdapter

        mViewBinding.acceptImageView.setOnClickListener(PurchaseClickListener(1, this))
        mViewBinding.closeImageView.setOnClickListener(FilterClickListener(this))
        // Syncs the tab lines and the list with filterType, which is still NORMAL_TYPE here, and
        // resets the seek bar to 100.
        updateTabs()
        updateAdapter()


        mViewBinding.photoFilterToolbarNormal.setOnClickListener(ResetModeClickListener(1, this))
        mViewBinding.photoFilterToolbarArtistic.setOnClickListener(SetModeClickListener(1, this))

        // Back pops this fragment and reports a cancel to editCallback.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.supportFragmentManager?.popBackStack()
                editCallback?.didCancelEditing(activity)
            }
        }
        // Tied to viewLifecycleOwner, so the dispatcher drops the handler when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)

        //region Tips

        fun showTips(shared: SharedPreferences, key: String) {
            with(shared) {
                // Tips show at most once per key, because the flag is stored before the runnable
                // is posted.
                if (getBoolean(key, false)) return
                edit { putBoolean(key, true) }

                activity?.runOnUiThread(ShowTipsRunnable(this@FilterFragment))
            }
        }

        val pref = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        showTips(pref, "PREFERENCE_SHOW_TIPS_FILTER")

        //endregion

        assetLoader = AssetImageLoader(requireContext().assets)
        // Assumes the host is RemovalActivity; any other host makes this cast throw.
        val ma: RemovalActivity = activity as RemovalActivity
        // The seek bar belongs to the activity layout, so this listener stays attached to it after
        // this fragment's view is gone.
        ma.mViewBinding.alphaSeekbar.setOnSeekBarChangeListener(
            AlphaSeekBarListener(this)
        )

    }

    override fun onThumbnailSelected(
        index: Int, value: Int, checkDevice: Boolean, updateTest: Boolean,
    ) {
        selectedIndex = index
        val ma: RemovalActivity = activity as RemovalActivity

        // Index 0 is the untouched image, so it is passed to editCallback directly and the seek
        // bar is hidden.
        if (index == 0) {
            ma.mViewBinding.alphaSeekbar.visibility = View.GONE
            editCallback?.didProcessEditingWithImage(activity, mOriginBitmap)
            return
        }
        // When updateTest is true, value is taken as a seek bar position between 0 and 100.
        if (updateTest == true) {
            ma.mViewBinding.alphaSeekbar.progress = value
        }
        ma.mViewBinding.alphaSeekbar.visibility = View.VISIBLE

        // Only stored here; this path does not touch premiumIndicator.
        showIndicator = if (checkDevice) {
            !app.utils.DeviceUtils.isPremiumUser(requireContext())
        } else false

        // The window stops taking touches and an indeterminate progress bar shows while the effect
        // runs.
        ma.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        ma.mViewBinding.progressBar.progress = 0f
        ma.mViewBinding.progressBar.visibility = View.VISIBLE
        ma.mViewBinding.progressBar.indeterminateMode = true

        // Runs on a background dispatcher with a one-based list index turned into a zero-based
        // effect index, so "#1" becomes effect 0.
        GlobalScope.launch(Dispatchers.Default) {
            ApplyThumbnailEffectCoroutine(
                value,
                index - 1,
                this@FilterFragment,
                ma
            )
        }
    }

    override fun onFilterSelected(checkDevice: Boolean, updateTest: Boolean, alphaInt: Float, index: Int) {
        // Stored before the index 0 check, so choosing the original also records 0.
        filterIndex = index
        val ma: RemovalActivity = activity as RemovalActivity

        if (index == 0) {
            ma.mViewBinding.alphaSeekbar.visibility = View.GONE
            editCallback?.didProcessEditingWithImage(activity, mOriginBitmap)
            return
        }
        if (updateTest == true) {
            // alphaInt is a 0 to 1 intensity, so 0.75 moves the seek bar to 75.
            ma.mViewBinding.alphaSeekbar.progress = (alphaInt * 100).toInt()
        }
        ma.mViewBinding.alphaSeekbar.visibility = View.VISIBLE

        showIndicator =
            if (checkDevice) !app.utils.DeviceUtils.isPremiumUser(
                requireContext()
            )
            else false


        //region Apply Filter In GPU

        val tb1 = GPUImageLookupFilter().apply {
            // The selected entry's drawable is the colour lookup table, and alphaInt sets how
            // strongly it is blended.
            setBitmap(BitmapFactory.decodeResource(activity?.resources, filtersDataset[index].third))
            setIntensity(alphaInt)
        }

        // The filter always runs on the full-size original, not on the thumbnail, so filters do
        // not build on each other.
        val gp1 = GPUImage(activity)
        gp1.setImage(mOriginBitmap)
        gp1.setFilter(tb1)
        // The filtered bitmap is rendered on the calling thread before editCallback is told.
        filteredImage = gp1.bitmapWithFilterApplied

        //endregion
        editCallback?.didProcessEditingWithImage(activity, filteredImage)

        // INVISIBLE keeps the indicator's space in the layout.
        if (showIndicator) ma.mViewBinding.premiumIndicator.visibility = View.VISIBLE
        else ma.mViewBinding.premiumIndicator.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // release the callback
        editCallback = null
        val ma: RemovalActivity = activity as RemovalActivity
        // Hides the shared seek bar so it does not stay visible after the filter screen is gone.
        ma.mViewBinding.alphaSeekbar.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun updateTabs() {
        // Both known tabs reset the seek bar to full strength, 100.
        when (filterType) {
            NORMAL_TYPE -> {
                mViewBinding.normalFilterLine.visibility = View.VISIBLE
                mViewBinding.artisticFilterLine.visibility = View.INVISIBLE
                val ma: RemovalActivity = activity as RemovalActivity
                ma.mViewBinding.alphaSeekbar.progress =
                    100

            }

            1 -> {
                mViewBinding.normalFilterLine.visibility = View.INVISIBLE
                mViewBinding.artisticFilterLine.visibility = View.VISIBLE
                val ma: RemovalActivity = activity as RemovalActivity
                ma.mViewBinding.alphaSeekbar.progress =
                    100

            }

            else -> {
                // An unknown filterType leaves the tab lines as they were.
                Log.e(tag, "currentFilterType is not exist")
                return
            }
        }
    }

    fun updateAdapter() {
        // Reassigns the same layout manager and fixed-size setting each time and only switches
        // which dataset's adapter is shown.
        when (filterType) {
            NORMAL_TYPE -> {
                mViewBinding.filtersRecyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = this@FilterFragment.viewManager
                    adapter = viewNormalAdapter
                }
            }

            1 -> {
                mViewBinding.filtersRecyclerView.apply {
                    setHasFixedSize(true)
                    layoutManager = this@FilterFragment.viewManager
                    adapter = viewArtisicAdapter
                }
            }

            else -> {
                // An unknown filterType keeps whichever adapter is already attached.
                Log.e(tag, "currentFilterType is not exist")
                return
            }
        }
    }
}
