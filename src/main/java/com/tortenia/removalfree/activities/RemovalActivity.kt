/*
 * Runs the photo editor screen. mResultBitmap is the single current photo: every change (a
 * removal, the AI fill, an editing tool's result, a prompt edit) first pushes the old photo onto
 * historyManager, then replaces it or draws into it, so undo and redo can swap it back. A finished
 * brush stroke hands the photo and its mask to removeObject on an IO thread. removeObjectInBitmap
 * waits on RemoteInpaintingCoroutine for lamaBitmap, which loadLamaResult sets, and drawResult
 * paints the result in. Prompt edits take a second path through submitPrompt and PromptEditJob,
 * gated by premium and a single free use stored in preferences.
 */
package com.tortenia.removalfree.activities

import adjustment.AdjustmentFragment
import adjustment.EditFragment
import adjustment.FiltersFragment
import adjustment.PhotoFrameFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.pathmask.PathMaskSystemViewListener
import app.removal.ui.PromptEditJob
import app.removal.ui.PromptTrialUsageAction
import app.removal.ui.EditorHistoryLogger
import app.removal.ui.RemovalActionRunner
import app.removal.ui.RemovalActivityClickListener
import app.removal.ui.ReviewFlowCallback
import app.removal.ui.SaveImageJob
import app.removal.ui.loadRemovalImage
import app.removal.ui.removeObject
import app.runtime.MultiCallbackHandler
import app.jalsanex.NsfwClassifier
import app.shared.JalsaNexCache
import callbacks.EditingListener
import com.google.android.gms.internal.ads.em
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.tortenia.removalfree.R
import com.tortenia.removalfree.databinding.ActivityRemovalBinding
import com.tortenia.removalfree.fragment.BottomToolsFragment
import com.tortenia.removalfree.history.EditorHistoryManager
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import com.tortenia.removalfree.touchview.TouchImageView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import prompt.PromptChip
import prompt.PromptEditorListener
import tools.BottomToolsListener
import tortetro.EditStatus

/**
 * The editor: shows the photo of the extra "imageUri", removes what the brush marks (LaMa on
 * Replicate, with progress), keeps undo and redo steps, and saves the result to the gallery.
 */
class RemovalActivity : AppCompatActivity(), BottomToolsListener, PathMaskSystemViewListener, EditingListener {
    lateinit var mViewBinding: ActivityRemovalBinding
    lateinit var mPreferences: SharedPreferences

    /** The photo as edited so far; the editor view shows it. */
    lateinit var mResultBitmap: Bitmap
    /**
     * Only initReview sets this, so rateUsWithinApp or onTaskComplete throws
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Holds the photos for undo and redo; each edit pushes the photo it replaces.
     */
    val historyManager = EditorHistoryManager()
    val tag = "RemovalActivity"
    /**
     * Reads mResultBitmap on each access, so it always follows the latest replacement.
     */
    val editorSourceBitmap: Bitmap
        get() = mResultBitmap

    /** The filled photo of the running removal, set by loadLamaResult. */
    @Volatile
    private var lamaBitmap: Bitmap? = null

    /** The undo depth when the brush panel opened: closing it goes back there. */
    private var removalSessionStart = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityRemovalBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE)
        historyManager.activityState = ReviewFlowCallback(this)
        historyManager.trimListener = EditorHistoryLogger.overflowEvent
        historyManager.failureListener = EditorHistoryLogger.oomEvent
        // The editor stays disabled, with the indicator spinning, until loading ends;
        // showImageLoadErrorAndFinish turns the indicator off on failure.
        showLoadingState(loading = true)
        // A missing or unreadable extra ends in the load error.
        val imageUri = intent.getStringExtra("imageUri").orEmpty().toUri()
        // The first argument is true only on a fresh start, not when the activity is recreated
        // from saved state.
        lifecycleScope.launch { loadRemovalImage(savedInstanceState == null, imageUri) }
    }

    /** Leaving the editor lets home show its interstitial once. */
    override fun finish() {
        // Every exit through finish sets the flag, whichever way the user leaves.
        mPreferences.edit().putBoolean("PREFERENCE_CAN_SHOW_INTERSTITIAL_ADS", true).apply()
        super.finish()
    }

    /**
     * Returns null when the resolver gives no stream, when opening or decoding throws, and when
     * the data isn't an image; use closes the stream in every case.
     */
    fun readSourceBitmap(uri: Uri): Bitmap? = try {
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Log.w(tag, "Cannot read $uri", e)
        null
    }

    fun showImageLoadErrorAndFinish() {
        // The loading state is cleared first so the dialog doesn't sit over a spinning indicator;
        // the dialog can't be cancelled, so OK is the only way out.
        showLoadingState(loading = false)
        AlertDialog.Builder(this)
            .setTitle(R.string.ORIAPErrorTitle)
            .setMessage(R.string.ORImageLoadError)
            .setCancelable(false)
            .setPositiveButton(R.string.OROK) { _, _ -> RemovalActionRunner(this, 0).invoke() }
            .show()
    }

    fun initializeBitmaps(bitmap: Bitmap) {
        // The photo is kept as a mutable ARGB_8888 copy because drawResult draws into it with a
        // Canvas, which needs a mutable bitmap; the decoded bitmap may be immutable or in another
        // config.
        mResultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        mViewBinding.editorView.setImageBitmap(mResultBitmap)
    }

    fun initUI() {
        val b = mViewBinding
        val brush = b.brushSizeView
        // A view's position in this list is the action number it passes to
        // RemovalActivityClickListener: 0 back, 1 save, 2 and 3 undo and redo, 4 to 7 the brush
        // sizes, 8 help, 9 close, 10 accept, 11 brush undo. The companion's onCreate$lambda$
        // handlers follow the same numbering.
        val clickables = listOf(
            b.backButton, b.saveButton, b.historyUndoButton, b.historyRedoButton,
            brush.radioButton1, brush.radioButton2, brush.radioButton3, brush.radioButton4,
            brush.questionImageView, brush.closeImageView, brush.acceptImageView, brush.undoButton,
        )
        clickables.forEachIndexed { action, view -> view.setOnClickListener(RemovalActivityClickListener(this, action)) }
        b.editorView.pathMaskListener = this
        b.premiumView.premiumButton.setOnClickListener { startActivity(Intent(this, SubscriptionActivity::class.java)) }
        // Starts at the second brush size; setBrushSize shows how the width is worked out.
        setBrushSize(brush.radioButton2, 2)
        // Both history buttons start disabled because nothing can be undone yet.
        updateUndoRedoButtons(this, false, false)
        initPromptEditor()
    }

    fun initReview() {
        reviewManager = ReviewManagerFactory.create(this)
    }

    fun attachBottomToolsFragmentIfNeeded(showBottomTools: Boolean) {
        if (showBottomTools) {
            // commitNowAllowingStateLoss runs the transaction at once, so the lookup below already
            // finds the new fragment, and it doesn't throw after the state has been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainToolsLayout, BottomToolsFragment())
                .commitNowAllowingStateLoss()
        }
        // A fragment restored with the activity needs its helper again.
        (supportFragmentManager.findFragmentById(R.id.mainToolsLayout) as? BottomToolsFragment)?.helper = this
    }

    fun showLoadingState(loading: Boolean) {
        mViewBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // While loading, the circle spins without a value; updatePromptProgress later switches it
        // to fixed values.
        mViewBinding.progressBar.indeterminateMode = loading
        // Disabling the editor view blocks brush strokes during a load.
        mViewBinding.editorView.isEnabled = !loading
    }

    override fun bottomToolsDidSelectDeleteObject(fragment: BottomToolsFragment) = startRemovalMode(straightLine = false)

    override fun bottomToolsDidSelectDeleteLine(fragment: BottomToolsFragment) = startRemovalMode(straightLine = true)

    /** 0 photo frame, 1 AI fill, 2 adjust, 3 crop and rotate, 4 filters, 5 removal. */
    override fun bottomToolsDidSelectItemAtIndex(fragment: BottomToolsFragment, index: Int) {
        // Indices outside 0 to 5 do nothing.
        when (index) {
            1 -> openAiFill()
            5 -> startRemovalMode(straightLine = false)
            0 -> openEditingTool(PhotoFrameFragment().also { it.editingListener = this })
            2 -> openEditingTool(AdjustmentFragment().also { it.BBListener = this })
            3 -> openEditingTool(EditFragment().also { it.presenter = this })
            4 -> openEditingTool(FiltersFragment().also { it.editingListener = this })
        }
    }

    /** The AI fill screen takes the photo and hands the filled one back, both through JalsaNexCache. */
    private val aiFillLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is never read; only the cache decides whether a photo came back.
        val filled = JalsaNexCache.bitmap ?: return@registerForActivityResult
        // Clearing the cache keeps a later return from applying the same photo twice.
        JalsaNexCache.bitmap = null
        historyManager.push(mResultBitmap)
        showBitmap(filled.copy(Bitmap.Config.ARGB_8888, true))
    }

    private fun openAiFill() {
        // The cache holds the live photo itself, not a copy.
        JalsaNexCache.bitmap = mResultBitmap
        aiFillLauncher.launch(Intent(this, JalsaNexActivity::class.java))
    }

    /** Shows an editing tool in place of the bottom tools; it reports back as [EditingListener]. */
    private fun openEditingTool(fragment: Fragment) {
        showBottomTools(false)
        mViewBinding.editToolsLayout.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.editToolsLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** The tool's preview: shown, the photo itself stays as it is. */
    override fun didProcessEditingWithImage(activity: Activity?, bitmap: Bitmap) {
        // Only the view changes and mResultBitmap stays as it is, so a cancel restores the photo
        // just by showing mResultBitmap again.
        mViewBinding.editorView.setImageBitmap(bitmap)
    }

    /** The tool's result becomes the photo, one undo step. */
    override fun didFinishEditingWithImage(activity: Activity?, bitmap: Bitmap) {
        // The old photo is pushed first; then a mutable copy of the tool's bitmap becomes the
        // photo, so later Canvas draws never touch the tool's own bitmap.
        historyManager.push(mResultBitmap)
        closeEditingTool(bitmap.copy(Bitmap.Config.ARGB_8888, true))
    }

    /**
     * A cancel shows the unchanged photo again over any preview and adds no undo step.
     */
    override fun didCancelEditing(activity: Activity?) = closeEditingTool(mResultBitmap)

    private fun closeEditingTool(photo: Bitmap) {
        mViewBinding.editorView.visibility = View.VISIBLE
        mViewBinding.cropImageView.visibility = View.GONE
        mViewBinding.rotateImageView.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the premium view's space in the layout.
        mViewBinding.premiumView.visibility = View.INVISIBLE
        mViewBinding.editToolsLayout.visibility = View.GONE
        showBottomTools(true)
        showBitmap(photo)
    }

    /** The bottom tools go while a tool or the brush takes their place; the prompt entry goes with them. */
    private fun showBottomTools(shown: Boolean) {
        mViewBinding.mainToolsLayout.visibility = if (shown) View.VISIBLE else View.GONE
        // The prompt entry depends on this visibility, so it is checked again every time the
        // visibility changes.
        updatePromptEntryVisibility()
    }

    private fun startRemovalMode(straightLine: Boolean) {
        mViewBinding.editorView.apply {
            drawingEnabled = true
            mIsPathMaskEnabled = true
            // straightLine chooses line strokes over free strokes for this session.
            this.straightLine = straightLine
        }
        mViewBinding.brushSizeView.visibility = View.VISIBLE
        showBottomTools(false)
        // Records the undo depth when the panel opens; each removal in the session adds one step
        // above it.
        removalSessionStart = historyManager.undoStack.size
    }

    private fun endRemovalMode(keep: Boolean) {
        if (!keep) {
            // A close undoes steps until the stack is back at the recorded depth: a session that
            // starts at 2 and makes three removals is at 5, and three undos bring it back to 2.
            while (historyManager.undoStack.size > removalSessionStart) undo()
        }
        mViewBinding.editorView.apply {
            drawingEnabled = false
            mIsPathMaskEnabled = false
        }
        mViewBinding.brushSizeView.visibility = View.GONE
        showBottomTools(true)
    }

    private fun setBrushSize(radio: android.widget.RadioButton, step: Int) {
        radio.isChecked = true
        // The width is 15 dp per step: step 2 at density 3 gives 15 × 2 × 3 = 90 px, and the label
        // shows that pixel value cut to an Int.
        val width = 15f * step * resources.displayMetrics.density
        mViewBinding.editorView.pathPaint.strokeWidth = width
        mViewBinding.brushSizeView.brushSizeTextView.text = getString(R.string.ORBrushSizeFormat, width.toInt())
    }

    /** A brush stroke is done: remove what it covers. */
    override fun onPathMaskSystemViewDidEndTouching(view: TouchImageView, mask: Bitmap) {
        // Editing, saving and both undo buttons stay off until enableUIAfterInpainting turns them
        // back on.
        setEditingEnabled(false)
        mViewBinding.progressView.progress = 0f
        mViewBinding.progressView.visibility = View.VISIBLE
        // The photo is captured on the main thread before the switch to IO, and the whole photo is
        // passed as the region.
        val original = mResultBitmap
        lifecycleScope.launch(Dispatchers.IO) {
            removeObject(original, mask, Rect(0, 0, original.width, original.height))
        }
    }

    /** The photo with the green-marked mask filled by LaMa; a failed run ends the removal. */
    suspend fun removeObjectInBitmap(original: Bitmap, mask: Bitmap): Bitmap {
        // Cleared first so a bitmap left over from an earlier run can't be taken as this run's
        // result.
        lamaBitmap = null
        RemoteInpaintingCoroutine(this, mask, 90f).run()
        // With no bitmap set, a CancellationException ends the calling coroutine quietly instead
        // of crashing the app.
        val filled = lamaBitmap ?: throw CancellationException("Inpainting failed")
        // The output can differ in size from the photo, so it is scaled back to the photo's size
        // with filtering.
        return Bitmap.createScaledBitmap(filled, original.width, original.height, true)
    }

    /** Reads the finished prediction and downloads its output image. */
    fun loadLamaResult(prediction: String) {
        // getString throws JSONException when the prediction has no output.
        val output = JSONObject(prediction).getString("output")
        // em.x blocks on the network, so this must run off the main thread. A null from it leaves
        // lamaBitmap null, which removeObjectInBitmap treats as failure; lamaBitmap is volatile,
        // so a value set here is seen on the other thread.
        lamaBitmap = em.x(output)
    }

    fun drawResult(result: Bitmap, cropRect: Rect) {
        // The push comes before the draw because the draw changes mResultBitmap in place instead
        // of replacing it.
        historyManager.push(mResultBitmap)
        // A null source rect draws the whole result, stretched into cropRect.
        Canvas(mResultBitmap).drawBitmap(result, null, cropRect, null)
        mViewBinding.progressView.progress = 100f
        // The view is told to refresh because the same bitmap object now holds new pixels.
        mViewBinding.editorView.refresh()
        enableUIAfterInpainting()
    }

    /**
     * runOnUiThread lets the IO side call this and enableUIAfterInpainting directly.
     */
    fun showInpaintingError() = runOnUiThread {
        Toast.makeText(this, R.string.ORInpaintingError, Toast.LENGTH_LONG).show()
    }

    fun enableUIAfterInpainting() = runOnUiThread {
        mViewBinding.progressView.visibility = View.GONE
        setEditingEnabled(true)
    }

    private fun setEditingEnabled(enabled: Boolean) {
        mViewBinding.editorView.isEnabled = enabled
        mViewBinding.saveButton.isEnabled = enabled
        // While editing is disabled both undo buttons and redo are greyed out; on enabling, the
        // history manager is asked to report its state again.
        if (enabled) historyManager.notifyHistoryState() else updateUndoRedoButtons(this, false, false)
    }

    fun undo() {
        // A null from the history manager leaves the photo as it is.
        historyManager.undo(mResultBitmap)?.let { showBitmap(it) }
    }

    fun redo() {
        historyManager.redo(mResultBitmap)?.let { showBitmap(it) }
    }

    private fun showBitmap(bitmap: Bitmap) {
        // Swaps the photo and the view together, so after an edit the shown image is always the
        // current photo.
        mResultBitmap = bitmap
        mViewBinding.editorView.setImageBitmap(bitmap)
        mViewBinding.editorView.refresh()
    }

    // The AI prompt edit: the prompt entry opens the prompt editor; a sent prompt runs PromptEditJob.

    /** An edited photo that came back while the editor was in the background: shown on return. */
    var pendingPromptResultBitmap: Bitmap? = null
    /**
     * Set when a prompt edit starts; while it is non-null the prompt entry stays hidden.
     */
    var promptEditJob: Job? = null

    override fun onStart() {
        super.onStart()
        pendingPromptResultBitmap?.let {
            // Cleared before the photo is applied, so a second onStart can't apply it again.
            pendingPromptResultBitmap = null
            applyPromptResult(it)
        }
    }

    private fun initPromptEditor() {
        val labels = resources.getStringArray(R.array.prompt_chip_labels)
        val texts = resources.getStringArray(R.array.prompt_chip_texts)
        val prompts = resources.getStringArray(R.array.prompt_chip_prompts)
        val overlay = mViewBinding.promptEditorOverlay
        // The other two arrays are read by the labels' indices, so each needs at least as many
        // items as the labels; a shorter one throws ArrayIndexOutOfBoundsException.
        overlay.setChips(labels.indices.map { PromptChip(labels[it], texts[it], prompts[it]) })
        overlay.listener = object : PromptEditorListener {
            override fun onPromptSubmit(prompt: String) = submitPrompt(prompt)
            override fun onPromptEditorHidden(cancelled: Boolean) = updatePromptEntryVisibility()
        }
        mViewBinding.promptEntryButton.setOnClickListener {
            // The overlay is shown first so the visibility check below sees it and hides the
            // entry.
            overlay.show()
            updatePromptEntryVisibility()
        }
        updatePromptEntryVisibility()
    }

    /** The prompt entry shows with the bottom tools, while neither the prompt editor is open nor a prompt edit runs. */
    fun updatePromptEntryVisibility() {
        // Any one of three things hides the entry: a running job, the open overlay, or bottom
        // tools that aren't visible.
        val busy = promptEditJob != null || mViewBinding.promptEditorOverlay.visibility == View.VISIBLE ||
            mViewBinding.mainToolsLayout.visibility != View.VISIBLE
        mViewBinding.promptEntryButton.visibility = if (busy) View.GONE else View.VISIBLE
    }

    /**
     * A prompt needs words and must pass the text check. Without premium the first edit is free;
     * a later one opens the subscription screen.
     */
    private fun submitPrompt(prompt: String) {
        // Read once per submit, from the stored purchase state or the run flag.
        val premium = em.G(this)
        when {
            // The checks run in this order: blank text, the word filter, then the used trial; a
            // blank or filtered prompt only shows a toast and leaves the overlay open.
            prompt.isBlank() -> Toast.makeText(this, R.string.prompt_empty, Toast.LENGTH_SHORT).show()
            em.s(prompt) -> Toast.makeText(this, R.string.prompt_nsfw_text, Toast.LENGTH_SHORT).show()
            // Without premium, once the free edit has been used the editor closes, called with
            // true, and the subscription screen opens; a run below calls it with false.
            !premium && mPreferences.getBoolean(PREFERENCE_PROMPT_TRIAL_USED, false) -> {
                mViewBinding.promptEditorOverlay.hide(true)
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
            else -> {
                mViewBinding.promptEditorOverlay.hide(false)
                showLoadingState(loading = true)
                // The Gemini key and model go unused: the edit runs on Replicate alone.
                val job = PromptEditJob(!premium, this, mResultBitmap, apiToken(this), "", prompt, "", !premium)
                // The Job is kept so the prompt entry stays hidden while the edit runs; the
                // coroutine starts on the main thread.
                promptEditJob = lifecycleScope.launch(Dispatchers.Main) { job() }
                updatePromptEntryVisibility()
            }
        }
    }

    /** The prompt edit's NSFW checks of its photo and of the result are always on. */
    fun isPromptNsfwCheckEnabled() = true

    /** The AI fill's NSFW classifier (TensorFlow Lite) checks the prompt edit's photos too. */
    fun isPromptImageLikelyNsfw(bitmap: Bitmap): Boolean = NsfwClassifier.classify(NsfwClassifier.getInstance(), bitmap)

    /** The loading circle shows how far a prompt edit is: the photo sent, then the result fetched. */
    fun updatePromptProgress(status: EditStatus) = runOnUiThread {
        // Stops the spin and shows a fixed value: 30 while the photo is being sent, 80 for any
        // other status.
        mViewBinding.progressBar.indeterminateMode = false
        mViewBinding.progressBar.progress = if (status == EditStatus.SUBMITTING) 30f else 80f
    }

    /** What the prompt edit runs once its photo is sent: markUsed when it is the free one. */
    fun consumePromptTrial(markUsed: Boolean) = PromptTrialUsageAction(this, markUsed)

    fun markPromptNonPremiumTrialUsed() {
        // Once this is set, submitPrompt sends users without premium to the subscription screen.
        mPreferences.edit().putBoolean(PREFERENCE_PROMPT_TRIAL_USED, true).apply()
    }

    fun incrementPromptUsageCount() {
        // A missing count reads as 0, so the first call stores 1.
        val count = mPreferences.getInt(PREFERENCE_PROMPT_USAGE_COUNT, 0)
        mPreferences.edit().putInt(PREFERENCE_PROMPT_USAGE_COUNT, count + 1).apply()
    }

    /** How long a prompt edit without premium waits before it starts. */
    fun getProThrottleDelayMs() = PROMPT_THROTTLE_DELAY_MS

    /** The edited photo replaces the shown one, as a step that undo takes back. */
    fun applyPromptResult(bitmap: Bitmap) {
        historyManager.push(mResultBitmap)
        // The copy uses a config that can be drawn into, so the Canvas draw in drawResult works on
        // the new photo.
        showBitmap(bitmap.copy(safeBitmapConfig(bitmap), true))
    }

    /**
     * HARDWARE bitmaps can't be drawn into, and config can be null, so both cases fall back to
     * ARGB_8888; other configs such as RGB_565 are kept.
     */
    fun safeBitmapConfig(bitmap: Bitmap): Bitmap.Config =
        bitmap.config?.takeIf { it != Bitmap.Config.HARDWARE } ?: Bitmap.Config.ARGB_8888

    fun rateUsWithinApp() {
        // The review request runs asynchronously, and its completion goes to ReviewFlowCallback.
        @Suppress("UNCHECKED_CAST")
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(ReviewFlowCallback(this) as com.google.android.gms.tasks.OnCompleteListener<ReviewInfo>)
    }

    companion object {
        const val PREFERENCE_REPLICATE_API_TOKEN = "PREFERENCE_REPLICATE_API_TOKEN"
        const val PREFERENCE_REPLICATE_BASE_URL = "PREFERENCE_REPLICATE_BASE_URL"
        /**
         * Used when the base URL setting is unset or null.
         */
        const val REPLICATE_BASE_URL = "https://api.replicate.com"

        /**
         * These settings share the MyPreferences file with the activity's mPreferences.
         */
        private fun preferences(context: Context) = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

        /** The Replicate API token: a setting, empty until one is given. */
        @JvmStatic
        fun apiToken(context: Context): String =
            preferences(context).getString(PREFERENCE_REPLICATE_API_TOKEN, "").orEmpty()

        /** Where the Replicate API is: a setting whose default is the real service. */
        @JvmStatic
        fun replicateBaseUrl(context: Context): String =
            preferences(context).getString(PREFERENCE_REPLICATE_BASE_URL, REPLICATE_BASE_URL) ?: REPLICATE_BASE_URL

        /**
         * The top-bar undo button and the brush panel's undo button always share one state.
         */
        @JvmStatic
        fun updateUndoRedoButtons(activity: RemovalActivity, undoEnabled: Boolean, redoEnabled: Boolean) {
            activity.mViewBinding.historyUndoButton.isEnabled = undoEnabled
            activity.mViewBinding.brushSizeView.undoButton.isEnabled = undoEnabled
            activity.mViewBinding.historyRedoButton.isEnabled = redoEnabled
        }

        /** The review request is done: show the review, or report why not. */
        @JvmStatic
        fun onTaskComplete(activity: RemovalActivity, task: Task<*>) {
            // A failed request is only logged; the user sees no error.
            if (task.isSuccessful) {
                // A failure to launch the review goes to MultiCallbackHandler.
                activity.reviewManager.launchReviewFlow(activity, task.result as ReviewInfo)
                    .addOnFailureListener(MultiCallbackHandler())
            } else {
                onReviewFlowError(task.exception)
            }
        }

        @JvmStatic
        fun onReviewFlowError(error: Exception?) {
            Log.w("RemovalActivity", "In-app review failed", error)
        }

        // The editor's buttons, by RemovalActivityClickListener's action.
        @JvmStatic
        fun `onCreate$lambda$0`(activity: RemovalActivity, view: View) = activity.onBackPressed()

        /**
         * The save runs on the activity's lifecycleScope, so it is cancelled if the activity is
         * destroyed.
         */
        @JvmStatic
        fun `onCreate$lambda$1`(activity: RemovalActivity, view: View) {
            activity.lifecycleScope.launch { SaveImageJob(activity)() }
        }

        @JvmStatic
        fun `onCreate$lambda$2`(activity: RemovalActivity, view: View) = activity.undo()

        @JvmStatic
        fun `onCreate$lambda$3`(activity: RemovalActivity, view: View) = activity.redo()

        @JvmStatic
        fun `onCreate$lambda$4`(activity: RemovalActivity, view: View) =
            activity.setBrushSize(activity.mViewBinding.brushSizeView.radioButton1, 1)

        @JvmStatic
        fun `onCreate$lambda$5`(activity: RemovalActivity, view: View) =
            activity.setBrushSize(activity.mViewBinding.brushSizeView.radioButton2, 2)

        @JvmStatic
        fun `onCreate$lambda$6`(activity: RemovalActivity, view: View) =
            activity.setBrushSize(activity.mViewBinding.brushSizeView.radioButton3, 3)

        @JvmStatic
        fun `onCreate$lambda$7`(activity: RemovalActivity, view: View) =
            activity.setBrushSize(activity.mViewBinding.brushSizeView.radioButton4, 4)

        @JvmStatic
        fun `onCreate$lambda$8`(activity: RemovalActivity, view: View) =
            activity.startActivity(Intent(activity, TutorialActivity::class.java))

        /**
         * Close discards the session's removals; the accept handler below keeps them.
         */
        @JvmStatic
        fun `onCreate$lambda$9`(activity: RemovalActivity, view: View) = activity.endRemovalMode(keep = false)

        @JvmStatic
        fun `onCreate$lambda$10`(activity: RemovalActivity, view: View) = activity.endRemovalMode(keep = true)

        /**
         * The brush panel's undo is the same undo as the top bar's.
         */
        @JvmStatic
        fun `onCreate$lambda$11`(activity: RemovalActivity, view: View) = activity.undo()
    }
}

/**
 * Once true, the flag stays true; markPromptNonPremiumTrialUsed writes it.
 */
private const val PREFERENCE_PROMPT_TRIAL_USED = "PREFERENCE_PROMPT_NON_PREMIUM_TRIAL_USED"
private const val PREFERENCE_PROMPT_USAGE_COUNT = "PREFERENCE_PROMPT_USAGE_COUNT"
/**
 * Five seconds, returned by getProThrottleDelayMs.
 */
private const val PROMPT_THROTTLE_DELAY_MS = 5_000L
