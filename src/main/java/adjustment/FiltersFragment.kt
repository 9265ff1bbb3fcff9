/*
 * Shows a strip of filter previews for the editor's image and applies the chosen one, with two
 * families: lookup filters whose tables are drawable templates, and numbered artistic filters run
 * in a coroutine. onCreateView takes the source bitmap, makes a small preview and builds both
 * datasets. onViewCreated then binds the views, installs the adapters and listeners, and hooks the
 * host activity's alpha seek bar. A selection goes through applyNormalFilter or
 * applyArtisticFilter, which update resultBitmap, showPremium and the activity's seek bar and
 * premium view, then report the image to editingListener. currentFilterType decides which adapter
 * and underline are shown.
 */
package adjustment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.a3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.n0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.FilterAdapter
import app.editor.listeners.FilterFragmentHost
import app.editor.listeners.FilterListAdapter
import app.editor.listeners.FilterSelectionListener
import bindings.EditBinding
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.em
import com.google.android.gms.internal.ads.ImageFilterRenderer
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.views.RemovalPremiumView
import callbacks.EditingListener
import imagefilter.LookupFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.AlphaSeekBarListener
import lookup.LookupAssetLoader
import kotlin.math.max

/**
 * Passed as `this` to both adapters and to the click, back and seek bar listeners, so they all act
 * on this instance.
 */
class FiltersFragment : Fragment(), FilterFragmentHost, FilterSelectionListener {

    /**
     * originBitmap and resultBitmap start as the same object. resultBitmap is replaced by each
     * filter run and set back to originBitmap when position 0 is chosen.
     */
    lateinit var originBitmap: Bitmap
    lateinit var resultBitmap: Bitmap
    lateinit var smallImage: Bitmap

    lateinit var mViewBinding: EditBinding

    lateinit var viewManager: LinearLayoutManager

    lateinit var normalAdapter: FilterAdapter
    lateinit var artisticAdapter: FilterListAdapter

    /**
     * Each entry holds a label and a flag passed to the adapter, the shared preview bitmap, and a
     * drawable id. applyNormalFilter decodes that drawable as the lookup table for the entry's
     * position.
     */
    lateinit var filtersDataset: Array<Triple<Pair<String, Boolean>, Bitmap, Int>>

    /**
     * Index 0 is the original, and index p above 0 maps to artistic filter index p - 1.
     */
    lateinit var artisticFiltersDataset: Array<Pair<Pair<String, Boolean>, Bitmap>>
    /**
     * True only when the caller asked for the check and em.G returns false; a selection at
     * position 0 clears it.
     */
    @JvmField var showPremium: Boolean = false

    /**
     * Holds only the most recent artistic task; it is cancelled before a new launch and in
     * onDestroy.
     */
    var filterJob: Job? = null

    /**
     * 0 selects normal filters and 1 selects artistic ones; the update methods log any other value
     * and change nothing.
     */
    @JvmField var currentFilterType: Int = DEFAULT_FILTER_TYPE
    /**
     * Both positions are stored on entry, before any validation, so they can hold a position that
     * was then rejected.
     */
    var lastNormalPosition = 0
    var lastArtisticPosition = 0

    /**
     * Stays null until onViewCreated creates it from the context's assets.
     */
    var lookupAssets: LookupAssetLoader? = null
    @JvmField var editingListener: EditingListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The activity's bitmap is preferred; only when it is absent is the app-private file
        // opened. openFileInput throws if that file does not exist.
        val initialBitmap = (activity as? RemovalActivity)?.editorSourceBitmap ?: requireContext().openFileInput("INTERNAL_PASS_BITMAP").use { BitmapFactory.decodeStream(it) }
        originBitmap = initialBitmap
        resultBitmap = initialBitmap

        // Previews use a copy whose longer side is at most 256 px.
        val previewSide = 256.0
        // Worked example: a 1024x768 source gives scale = 4.0 and a 256x192 preview, and
        // 1000x333 gives scale = 3.90625 and 256x85 because the division truncates. A longer side
        // of exactly 256 still goes through createScaledBitmap, with scale = 1.0.
        val maxDim = max(initialBitmap.width, initialBitmap.height).toDouble()
        // A source whose longer side is under 256 px is used as it is, so every preview shares the
        // full-size bitmap.
        smallImage = if (maxDim < previewSide) {
            initialBitmap
        } else {
            val scale = maxDim / previewSide
            // Passing false turns off bilinear filtering, so the preview is sampled without
            // smoothing.
            Bitmap.createScaledBitmap(initialBitmap, (initialBitmap.width * 1.0 / scale).toInt(), (initialBitmap.height * 1.0 / scale).toInt(), false)
        }

        // Every entry shares one preview bitmap. The look of a filter comes only from its
        // drawable, and the template numbers are not in list order, so a position reaches its
        // template only through this array.
        filtersDataset = arrayOf(
            Triple(Pair(getString(R.string.OROrigin), false), smallImage, R.drawable.template_0),
            Triple(Pair("Pro Mist", true), smallImage, R.drawable.template_3),
            Triple(Pair("Satin", true), smallImage, R.drawable.template_18),
            Triple(Pair("Fog", false), smallImage, R.drawable.template_12),
            Triple(Pair("Slumber", false), smallImage, R.drawable.template_17),
            Triple(Pair("Coral", false), smallImage, R.drawable.template_2),
            Triple(Pair("Straw", false), smallImage, R.drawable.template_9),
            Triple(Pair("Twilight", true), smallImage, R.drawable.template_7),
            Triple(Pair("Fresco", true), smallImage, R.drawable.template_4),
            Triple(Pair("Poster", true), smallImage, R.drawable.template_1),
            Triple(Pair("Glass", true), smallImage, R.drawable.template_16),
            Triple(Pair("Reverb", true), smallImage, R.drawable.template_13),
            Triple(Pair("Juno", true), smallImage, R.drawable.template_10),
            Triple(Pair("Lark", true), smallImage, R.drawable.template_11),
            Triple(Pair("Gingham", true), smallImage, R.drawable.template_5),
            Triple(Pair("Amaro", true), smallImage, R.drawable.template_6),
            Triple(Pair("Reyes", true), smallImage, R.drawable.template_8),
            Triple(Pair("Echo", true), smallImage, R.drawable.template_14),
            Triple(Pair("Sky", true), smallImage, R.drawable.template_15),
            Triple(Pair("Mint", true), smallImage, R.drawable.template_19),
            Triple(Pair("Dream", true), smallImage, R.drawable.template_20),
            Triple(Pair("Unknown", true), smallImage, R.drawable.template_21)
        )

        // There are 27 entries, so positions 1 to 26 give filter indices 0 to 25. For example,
        // "#5" at position 5 runs index 4.
        artisticFiltersDataset = arrayOf(
            Pair(Pair(getString(R.string.OROrigin), false), smallImage),
            Pair(Pair("#1", true), smallImage),
            Pair(Pair("#2", true), smallImage),
            Pair(Pair("#3", true), smallImage),
            Pair(Pair("#4", true), smallImage),
            Pair(Pair("#5", true), smallImage),
            Pair(Pair("#6", true), smallImage),
            Pair(Pair("#7", true), smallImage),
            Pair(Pair("#8", true), smallImage),
            Pair(Pair("#9", true), smallImage),
            Pair(Pair("#10", true), smallImage),
            Pair(Pair("#11", true), smallImage),
            Pair(Pair("#12", true), smallImage),
            Pair(Pair("#13", true), smallImage),
            Pair(Pair("#14", true), smallImage),
            Pair(Pair("#15", true), smallImage),
            Pair(Pair("#16", true), smallImage),
            Pair(Pair("#17", true), smallImage),
            Pair(Pair("#18", true), smallImage),
            Pair(Pair("#19", true), smallImage),
            Pair(Pair("#20", true), smallImage),
            Pair(Pair("#21", true), smallImage),
            Pair(Pair("#22", true), smallImage),
            Pair(Pair("#23", true), smallImage),
            Pair(Pair("#24", true), smallImage),
            Pair(Pair("#25", true), smallImage),
            Pair(Pair("#26", true), smallImage)
        )

        // Both datasets are filled before the view is returned because onViewCreated hands them to
        // the adapters.
        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    /**
     * The job is cancelled before teardown, and the listener is cleared so no result is delivered
     * to the editor afterwards. A cancelled job never reaches hideProgress, so it is called here.
     */
    override fun onDestroy() {
        filterJob?.cancel()
        super.onDestroy()
        // Cleared after super.onDestroy, so callbacks made during teardown still find the
        // listener.
        editingListener = null
        (activity as? RemovalActivity)?.mViewBinding?.alphaSeekbar?.visibility = View.INVISIBLE
        (activity as? RemovalActivity)?.let { hideProgress(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single horizontal layout manager is shared by both adapters when updateRecyclerView
        // swaps them.
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        normalAdapter = FilterAdapter(filtersDataset, this)
        artisticAdapter = FilterListAdapter(artisticFiltersDataset, this)

        // Look up the fragment's views; the first missing one is reported by its id.
        val rootView = requireView()
        // Set before each lookup, so the exception names the view whose lookup failed. The lookups
        // for the two text views and photo_filter_toolbar only require that they exist; their
        // views are not kept in the binding.
        var missingId = R.id.acceptImageView
        mViewBinding = run bind@{
            val acceptImageView = ViewBindings.findChildViewById<View>(rootView, R.id.acceptImageView) as ImageView? ?: return@bind null
            missingId = R.id.artisicFilterTextView
            ViewBindings.findChildViewById<View>(rootView, R.id.artisicFilterTextView) as TextView? ?: return@bind null
            missingId = R.id.artisticFilterLine
            val artisticFilterLine = ViewBindings.findChildViewById<View>(rootView, R.id.artisticFilterLine) ?: return@bind null
            missingId = R.id.closeImageView
            val closeImageView = ViewBindings.findChildViewById<View>(rootView, R.id.closeImageView) as ImageView? ?: return@bind null
            missingId = R.id.filtersRecyclerView
            val filtersRecyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.filtersRecyclerView) as RecyclerView? ?: return@bind null
            missingId = R.id.normalFilterLine
            val normalFilterLine = ViewBindings.findChildViewById<View>(rootView, R.id.normalFilterLine) ?: return@bind null
            missingId = R.id.normalFilterTextView
            ViewBindings.findChildViewById<View>(rootView, R.id.normalFilterTextView) as TextView? ?: return@bind null
            missingId = R.id.photo_filter_toolbar
            ViewBindings.findChildViewById<View>(rootView, R.id.photo_filter_toolbar) as LinearLayout? ?: return@bind null
            missingId = R.id.photo_filter_toolbar_artistic
            val photoFilterToolbarArtistic = ViewBindings.findChildViewById<View>(rootView, R.id.photo_filter_toolbar_artistic) as LinearLayout? ?: return@bind null
            missingId = R.id.photo_filter_toolbar_normal
            val photoFilterToolbarNormal = ViewBindings.findChildViewById<View>(rootView, R.id.photo_filter_toolbar_normal) as LinearLayout? ?: return@bind null
            // This cast is not part of the null path: a root that is not a ConstraintLayout raises
            // a ClassCastException instead of the missing-view error.
            rootView as ConstraintLayout
            EditBinding(
                acceptImageView,
                artisticFilterLine,
                closeImageView,
                filtersRecyclerView,
                normalFilterLine,
                photoFilterToolbarArtistic,
                photoFilterToolbarNormal
            )
        } ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))

        // The normal adapter is attached first, and updateRecyclerView below then sets the adapter
        // that matches currentFilterType.
        mViewBinding.filtersRecyclerView.setHasFixedSize(true)
        mViewBinding.filtersRecyclerView.layoutManager = viewManager
        mViewBinding.filtersRecyclerView.adapter = normalAdapter

        mViewBinding.acceptImageView.setOnClickListener(PremiumClickListener(this, 0))
        mViewBinding.closeImageView.setOnClickListener(PremiumClickListener(this, 1))
        // For either valid type this also resets the activity's seek bar to 100, which needs the
        // host to be a RemovalActivity.
        updateToolbarVisibility()
        updateRecyclerView()
        mViewBinding.photoFilterToolbarNormal.setOnClickListener(PremiumClickListener(this, 2))
        mViewBinding.photoFilterToolbarArtistic.setOnClickListener(PremiumClickListener(this, 3))

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, n0_2(this, 2))

        // The flag is saved before the tip is posted, so the tip is posted at most once per stored
        // preference, and it is still marked as shown when the activity is null. apply() writes it
        // asynchronously.
        val preferences = requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        val didShowTips = preferences.getBoolean("PREFERENCE_SHOW_TIPS_FILTER", false)
        if (!didShowTips) {
            val editor = preferences.edit()
            editor.putBoolean("PREFERENCE_SHOW_TIPS_FILTER", true)
            editor.apply()
            activity?.runOnUiThread(a3_2(6, this))
        }

        // The seek bar listener is installed last, after the binding and adapters exist.
        lookupAssets = LookupAssetLoader(requireContext().assets)
        (activity as RemovalActivity).mViewBinding.alphaSeekbar.setOnSeekBarChangeListener(AlphaSeekBarListener(1, this))
    }

    /**
     * Filtering runs off the main thread, and the window ignores touches until the task ends. A
     * host that is not a RemovalActivity makes it return at once, though the position has already
     * been saved.
     */
    fun applyArtisticFilter(position: Int, strength: Int, checkPremium: Boolean, forceResetProgress: Boolean) {
        lastArtisticPosition = position
        val activity = getActivity() as? RemovalActivity ?: return

        // Position 0 is the "original" option, so any filtering should be skipped.
        if (position == 0) {
            activity.mViewBinding.alphaSeekbar.visibility = View.GONE
            activity.mViewBinding.premiumView.visibility = View.INVISIBLE
            // The original is what accept hands back now, and it needs no premium.
            resultBitmap = originBitmap
            showPremium = false
            editingListener?.didProcessEditingWithImage(getActivity(), originBitmap)
            return
        }

        // Traced: position 27 fails the indices check (0..26), and position -1 fails both checks.
        // With 27 entries, exactly positions 1 to 26 pass.
        val filterIndex = position - 1
        val isPositionValid = position in artisticFiltersDataset.indices
        val isFilterIndexValid = filterIndex in 0..25
        // The isInitialized checks cover a call that arrives before onCreateView has assigned the
        // bitmaps.
        val isSourceBitmapValid = this::originBitmap.isInitialized && this::resultBitmap.isInitialized &&
            originBitmap.width > 0 && originBitmap.height > 0
        val isResultBitmapValid = this::resultBitmap.isInitialized && resultBitmap.width > 0 && resultBitmap.height > 0

        if (!isPositionValid || !isFilterIndexValid || !isSourceBitmapValid || !isResultBitmapValid) {
            Log.e("FiltersFragment", "Skip artistic filter for invalid state. position=$position")
            // Called even though touches have not been blocked yet; clearing a flag that is not
            // set has no effect.
            hideProgress(activity)
            return
        }

        // Without the reset the bar keeps the user's value. Setting progress to a new value
        // notifies the change listener installed in onViewCreated.
        if (forceResetProgress) {
            activity.mViewBinding.alphaSeekbar.progress = strength
        }

        activity.mViewBinding.alphaSeekbar.visibility = View.VISIBLE
        showPremium = checkPremium && !em.G(requireContext())

        // Touches stay blocked until hideProgress clears this flag, so every outcome of the
        // launched task has to reach hideProgress (or onDestroy, when it is cancelled).
        activity.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        activity.mViewBinding.progressBar.progress = 0f
        activity.mViewBinding.progressBar.visibility = View.VISIBLE
        activity.mViewBinding.progressBar.indeterminateMode = true

        filterJob?.cancel()
        // Launched in the view lifecycle scope, so destroying the view also cancels it.
        // Dispatchers.Default keeps the work off the main thread, and the task gets the strength,
        // the zero-based index, this fragment and the activity.
        filterJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { artisticFilterTask(strength, filterIndex, this@FiltersFragment, activity) }
    }

    /**
     * Runs on the calling thread and finishes before returning. The `as` cast throws for any other
     * host, and position has no range check, so it must lie within filtersDataset (0 to 21).
     */
    fun applyNormalFilter(checkPremium: Boolean, forceResetProgress: Boolean, rawProgress: Float, position: Int) {
        lastNormalPosition = position
        val activity = getActivity() as RemovalActivity

        if (position == 0) {
            activity.mViewBinding.alphaSeekbar.visibility = View.GONE
            activity.mViewBinding.premiumView.visibility = View.INVISIBLE
            // The original is what accept hands back now, and it needs no premium.
            resultBitmap = originBitmap
            showPremium = false
            editingListener?.didProcessEditingWithImage(getActivity(), originBitmap)
            return
        }

        if (forceResetProgress) {
            // For example, rawProgress 0.75 sets the bar to 75; toInt truncates, so 0.999 gives
            // 99.
            activity.mViewBinding.alphaSeekbar.progress = (100 * rawProgress).toInt()
        }

        activity.mViewBinding.alphaSeekbar.visibility = View.VISIBLE
        showPremium = checkPremium && !em.G(requireContext())

        val lookupFilter = LookupFilter(1)
        // The template drawable is decoded again on every call, at its full resource size.
        lookupFilter.setBitmap(BitmapFactory.decodeResource(getActivity()?.resources, filtersDataset.get(position).third))
        lookupFilter.setIntensity(rawProgress)

        // Anything thrown while building or running the renderer is caught, and the original is
        // used instead, so resultBitmap always ends up assigned.
        val lookupResult = runCatching {
            val lookupProcessor = ImageFilterRenderer(getActivity())
            lookupProcessor.setImage(originBitmap)
            lookupProcessor.setFilter(lookupFilter)
            lookupProcessor.filteredBitmap
        }
        lookupResult.exceptionOrNull()?.let { error ->
            Log.w("FiltersFragment", "Failed to apply lookup filter; falling back to original", error)
        }
        resultBitmap = lookupResult.getOrElse { originBitmap }

        // The listener gets the filtered image even when the premium view is shown after it.
        editingListener?.didProcessEditingWithImage(getActivity(), resultBitmap)
        if (showPremium) {
            val premiumView = activity.mViewBinding.premiumView
            val titleText = getString(R.string.ORPremiumFilterTitle)
            val detailString = getString(R.string.ORPremiumFilterDetail)
            RemovalPremiumView.bindPremiumTexts(premiumView, titleText, detailString)
            activity.mViewBinding.premiumView.visibility = View.VISIBLE
        } else {
            activity.mViewBinding.premiumView.visibility = View.INVISIBLE
        }
    }

    /**
     * The seek bar is reset to 100 only for a valid type; an unknown type returns before touching
     * it.
     */
    fun updateToolbarVisibility() {
        // 0: normal filters, 1: artistic filters
        if (currentFilterType == 0) {
            mViewBinding.normalFilterLine.visibility = View.VISIBLE
            mViewBinding.artisticFilterLine.visibility = View.INVISIBLE
        } else if (currentFilterType == 1) {
            mViewBinding.normalFilterLine.visibility = View.INVISIBLE
            mViewBinding.artisticFilterLine.visibility = View.VISIBLE
        } else {
            Log.e(tag, "currentFilterType is not exist")
            return
        }
        (activity as RemovalActivity).mViewBinding.alphaSeekbar.progress = 100
    }

    /**
     * setHasFixedSize and the layout manager are applied again so either branch leaves the list
     * fully set up, whatever it held before.
     */
    fun updateRecyclerView() {
        // 0: normal filters, 1: artistic filters
        if (currentFilterType == 0) {
            mViewBinding.filtersRecyclerView.setHasFixedSize(true)
            mViewBinding.filtersRecyclerView.layoutManager = viewManager
            mViewBinding.filtersRecyclerView.adapter = normalAdapter
        } else if (currentFilterType == 1) {
            mViewBinding.filtersRecyclerView.setHasFixedSize(true)
            mViewBinding.filtersRecyclerView.layoutManager = viewManager
            mViewBinding.filtersRecyclerView.adapter = artisticAdapter
        } else {
            Log.e(tag, "currentFilterType is not exist")
            return
        }
    }

    /** Touches back and the spinner off; onDestroy calls it too, for a task that was cancelled. */
    fun hideProgress(activity: RemovalActivity) {
        // Undoes the FLAG_NOT_TOUCHABLE set in applyArtisticFilter, then turns indeterminate mode
        // off before hiding the bar.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        activity.mViewBinding.progressBar.indeterminateMode = false
        activity.mViewBinding.progressBar.visibility = View.GONE
    }

    companion object {
        /**
         * Type 0 means the normal filter list is shown first.
         */
        const val DEFAULT_FILTER_TYPE = 0
    }
}
