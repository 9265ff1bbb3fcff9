/*
 * Runs the AI fill screen. It takes the photo left in JalsaNexCache, lets the user mark an area by
 * painting or by a cloth, foreground or background segmentation, and then asks generateImageFlow
 * for fills of that area. Button taps reach JalsaNexClickListener by index, and results fill the
 * horizontal strip backed by resultAdapter. Each long task keeps its Job in a field, so a new
 * request cancels the old one first.
 */
package com.tortenia.removalfree.jalsanex

import android.app.AlertDialog
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.jalsanex.DialogButtonListener
import app.jalsanex.DismissListener
import app.jalsanex.JalsaNexCallback
import app.jalsanex.JalsaNexClickListener
import app.jalsanex.JalsaNexResult
import app.jalsanex.JalsaNexResultAdapter
import app.jalsanex.ModelKind
import app.jalsanex.ModelSelectListener
import app.jalsanex.NsfwClassifier
import app.jalsanex.PaddingInsetsListener
import app.jalsanex.PromptApplyListener
import app.jalsanex.SegmentCategory
import app.jalsanex.SegmentSelection
import app.jalsanex.SegmentationRequest
import app.jalsanex.applyJalsaNexResult
import app.jalsanex.blendResult
import app.jalsanex.generateImageFlow
import app.jalsanex.loadingTimer
import app.jalsanex.segmentImage
import app.shared.JalsaNexCache
import com.google.android.gms.internal.ads.em
import com.tortenia.removalfree.R
import databinding.ActivityLayoutBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.EventTracker

/**
 * The AI fill screen: the editor's photo (from JalsaNexCache) with a mask to paint or segment,
 * fills of the masked area from Replicate, and the chosen fill handed back through JalsaNexCache.
 */
class JalsaNexActivity : AppCompatActivity() {
    lateinit var binding: ActivityLayoutBinding

    /**
     * Created along with the activity and attached to resultList in onCreate. Its items list is
     * what showResults fills and onPositionSelected reads.
     */
    @JvmField
    val resultAdapter = JalsaNexResultAdapter(JalsaNexCallback(this, 1))

    @JvmField
    var hasResults = false

    /** The photo being filled. */
    var currentBitmap: Bitmap? = null

    @JvmField
    var lastPrompt = ""

    @JvmField
    var generateJob: Job? = null

    @JvmField
    var loadJob: Job? = null

    @JvmField
    var progressJob: Job? = null
    var segmentJob: Job? = null
    var nsfwClassifier: NsfwClassifier? = null

    /**
     * onCreate replaces this with the model saved under PREFERENCE_AI_FILL_MODEL. FLUX is also the
     * fallback when that key is missing or unknown.
     */
    @JvmField
    var selectedModel = ModelKind.FLUX

    /** The applied result: its blended bitmap and its URL. */
    var pendingBitmap: Bitmap? = null

    @JvmField
    var pendingUrl: String? = null

    /** Each output as downloaded, and blended into the photo, by URL. */
    val downloadedResults: MutableMap<Any?, Any?> = LinkedHashMap()
    val blendedResults: MutableMap<Any?, Any?> = LinkedHashMap()
    /**
     * The photo and mask that downloadResult blends a downloaded output with; while either is
     * null, downloadResult gives null.
     */
    var lastSourceImage: Bitmap? = null
    var lastMaskImage: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The photo is taken and the cache cleared at once, so the cache no longer holds the
        // bitmap.
        val photo = JalsaNexCache.bitmap
        JalsaNexCache.bitmap = null
        // Without a photo there is nothing to fill. The screen closes before inflating any views,
        // so binding stays uninitialised and nothing may read it.
        if (photo == null) {
            finish()
            return
        }
        binding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(paddingLeft, paddingTop, paddingRight, paddingBottom))
        }
        currentBitmap = photo
        nsfwClassifier = NsfwClassifier.getInstance()
        val savedModel = getPrefs().getString("PREFERENCE_AI_FILL_MODEL", null)
        selectedModel = ModelKind.values().firstOrNull { it.key == savedModel } ?: ModelKind.FLUX
        lastPrompt = getPrefs().getString("PREFERENCE_AI_FILL_LAST_PROMPT", "").orEmpty()
        binding.drawingView.onMaskChanged = JalsaNexCallback(this, 0)
        binding.drawingView.setSourceBitmap(photo)
        binding.resultList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.resultList.adapter = resultAdapter
        // For example, doneButton is at index 6 and privacyButton at 11, so inserting a view
        // earlier in the list shifts every later action code.
        val b = binding
        // The position is the click listener's action code.
        listOf(
            b.clothButton, b.foregroundButton, b.backgroundButton, b.closeButton, b.tutorialButton, b.undoButton,
            b.doneButton, b.generateButton, b.newPromptButton, b.newVariantButton, b.cancelButton, b.privacyButton,
        ).forEachIndexed { action, view -> view.setOnClickListener(JalsaNexClickListener(this, action)) }
    }

    fun getPrefs(): SharedPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE)

    fun isVip(): Boolean = em.G(this)

    fun showMessage(messageId: Int) = Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()

    fun showError(messageId: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.ORIAPErrorTitle)
            .setMessage(messageId)
            .setPositiveButton(R.string.OROK, null)
            .show()
    }

    /** The loading cover; hiding it stops the timer. */
    fun setLoading(loading: Boolean) {
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        // Hiding the cover also cancels the timer job, so no later tick rewrites the timer text
        // after loading ends.
        if (!loading) {
            progressJob?.cancel()
            progressJob = null
        }
    }

    /** The drawing view's edits came or went: undo and generate follow them. */
    fun onEditsChanged(hasEdits: Boolean) {
        // Undo and generate are enabled together: with no painted edits there is nothing to undo
        // and no area to fill.
        binding.undoButton.isEnabled = hasEdits
        binding.generateButton.isEnabled = hasEdits
    }

    fun selectSegment(category: SegmentCategory, selection: SegmentSelection, eventName: String) {
        val photo = currentBitmap ?: return
        EventTracker.track(EventTracker, eventName)
        // Cancelling first keeps a slower, earlier segmentation from applying its result after the
        // newer request.
        segmentJob?.cancel()
        // The chosen category's button is highlighted before the work starts. The loading cover
        // stays up until something calls setLoading(false).
        updateSelection(selection)
        setLoading(true)
        // The job is known as current before it runs: a quick segmentation ends before launch returns.
        val job = lifecycleScope.launch(start = CoroutineStart.LAZY) {
            segmentImage(this@JalsaNexActivity, photo, SegmentationRequest(category))
        }
        segmentJob = job
        job.start()
    }

    fun updateSelection(selection: SegmentSelection?) {
        binding.clothButton.isSelected = selection == SegmentSelection.CLOTH
        binding.foregroundButton.isSelected = selection == SegmentSelection.FOREGROUND
        binding.backgroundButton.isSelected = selection == SegmentSelection.BACKGROUND
    }

    /** The first fill of the painted area, with the last prompt. */
    fun startGeneration() = generate(lastPrompt, FIRST_FILLS, false)

    /** Asks for count fills of the painted area; keep adds them to the results shown. */
    fun generate(prompt: String, count: Int, keep: Boolean) {
        val photo = currentBitmap ?: return
        // A new request cancels the previous job before the loading cover goes up.
        generateJob?.cancel()
        setLoading(true)
        // The mask is a new bitmap built before launch, so painting done while the request runs
        // doesn't change what was sent.
        val mask = maskImage()
        generateJob = lifecycleScope.launch {
            // The first flag is true for users who aren't VIP. keep decides whether the results
            // add to the strip or replace it.
            generateImageFlow(this@JalsaNexActivity, !isVip(), keep, photo, mask, prompt, count)
        }
    }

    /** The painted area as the models take it: white on black, at the photo's size. */
    private fun maskImage(): Bitmap {
        val overlay = binding.drawingView.overlayBitmap!!
        val mask = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        mask.eraseColor(Color.BLACK)
        // SRC_IN keeps each overlay pixel's alpha but turns its colour white. Painted pixels come
        // out white, transparent ones leave the black background, and half-transparent edges blend
        // to grey.
        val white = Paint().apply { colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN) }
        Canvas(mask).drawBitmap(overlay, 0f, 0f, white)
        return mask
    }

    /** The checks passed and the request is on its way: the timer starts. */
    fun onGenerationStart() {
        progressJob?.cancel()
        // The text is reset to zero before the timer starts, so a previous run's count isn't
        // shown.
        binding.loadingTimerText.text = getString(R.string.JalsaNexLoadingTimerFormat, 0)
        progressJob = lifecycleScope.launch { loadingTimer(this@JalsaNexActivity) }
    }

    /** How long a free user's fill waits before it is sent. */
    fun throttleDelayMillis(): Long = FREE_THROTTLE_MILLIS

    fun showResults(results: List<*>, keep: Boolean) {
        // A fresh batch (keep false) empties the strip and sets the selection to -1, meaning none.
        // It also clears the preview and the pending result.
        if (!keep) {
            resultAdapter.items.clear()
            resultAdapter.selectedPosition = -1
            updatePreview(null)
        }
        // Every element is cast to JalsaNexResult; any other type throws ClassCastException.
        results.forEach { resultAdapter.items.add(it as JalsaNexResult) }
        // For example, keep false with an empty batch leaves hasResults false, while keep true
        // with two results shown and none new leaves it true.
        hasResults = resultAdapter.items.isNotEmpty()
        resultAdapter.notifyDataSetChanged()
        binding.resultList.visibility = View.VISIBLE
    }

    /** A result was picked in the strip: it is applied to the preview, unless it is NSFW. */
    fun selectResult(item: JalsaNexResult) {
        // The earlier load is cancelled and the preview cleared first. A slow load then can't
        // overwrite the newer choice, and an NSFW pick leaves the plain photo with nothing
        // pending.
        loadJob?.cancel()
        updatePreview(null)
        if (!item.isNsfw) {
            loadJob = lifecycleScope.launch { applyJalsaNexResult(item) }
        }
    }

    /** A result picked by its place in the strip. */
    fun onPositionSelected(position: Int) {
        val item = resultAdapter.items.getOrNull(position) ?: return
        val previous = resultAdapter.selectedPosition
        resultAdapter.selectedPosition = position
        // Both rows are redrawn so the highlight moves. Going from 0 to 2 refreshes rows 0 and 2;
        // with nothing picked before (-1), only the new row is refreshed.
        if (previous != -1) resultAdapter.notifyItemChanged(previous)
        resultAdapter.notifyItemChanged(position)
        selectResult(item)
    }

    /** Shows bitmap over the photo; null shows the photo again, with nothing applied. */
    fun updatePreview(bitmap: Bitmap?) {
        binding.preview.setImageBitmap(bitmap)
        // A non-null bitmap leaves pendingBitmap and pendingUrl as they are; only null clears
        // them.
        if (bitmap == null) {
            pendingBitmap = null
            pendingUrl = null
        }
    }

    /** The output at url as downloaded, or null when it can't be had. */
    fun loadFromUrl(url: String): Bitmap? = try {
        // Any exception from the download becomes null, so callers only need to check for null.
        em.x(url)
    } catch (e: Exception) {
        null
    }

    /** A result already blended on this screen. */
    fun findByUrl(url: String): Bitmap? = blendedResults[url] as Bitmap?

    /** The result at url blended into the photo: from this screen's results, else downloaded again. */
    fun downloadResult(url: String): Bitmap? {
        findByUrl(url)?.let { return it }
        val output = loadFromUrl(url) ?: return null
        // Blending needs the source and mask kept for the request; if either is missing, the
        // output is dropped and null returned. The new blend is not added to blendedResults here.
        val source = lastSourceImage ?: return null
        val mask = lastMaskImage ?: return null
        return blendResult(source, mask, output)
    }

    fun showVipScreen() {
        AlertDialog.Builder(this)
            .setTitle(R.string.JalsaNexVipTitle)
            .setMessage(R.string.JalsaNexVipDetail)
            .setPositiveButton(R.string.ORPremiumButtonText, DialogButtonListener(this, 1))
            .setNegativeButton(android.R.string.cancel, DialogButtonListener(this, 0))
            .show()
    }

    /** The prompt and model dialog: apply fills with the prompt, cancel logs the cancel. */
    fun showPromptDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_ai_fill_prompt, null, false)
        // The dialog's views are passed positionally into b_2. From the code below, b, c and d are
        // the model buttons, e applies, f closes and h holds the prompt.
        val dialogBinding = android.support.v4.media.b_2(
            view as ConstraintLayout,
            view.findViewById(R.id.promptFluxButton),
            view.findViewById(R.id.promptComfyButton),
            view.findViewById(R.id.promptSdxlButton),
            view.findViewById(R.id.promptApplyButton),
            view.findViewById(R.id.promptCancelButton),
            view.findViewById(R.id.promptTitleText),
            view.findViewById(R.id.promptEditText),
        )
        (dialogBinding.h as EditText).setText(lastPrompt)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // submitted is shared by the apply listener and the dismiss listener, so on dismissal the
        // latter can tell whether apply was used.
        val submitted = Ref.BooleanRef()
        dialogBinding.b.setOnClickListener(ModelSelectListener(this, ModelKind.FLUX, dialogBinding))
        dialogBinding.c.setOnClickListener(ModelSelectListener(this, ModelKind.COMFY_BRUSH, dialogBinding))
        dialogBinding.d.setOnClickListener(ModelSelectListener(this, ModelKind.SDXL, dialogBinding))
        dialogBinding.e.setOnClickListener(PromptApplyListener(dialogBinding, this, submitted, dialog))
        dialogBinding.f.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener(DismissListener(1, submitted))
        refreshModelSelection(dialogBinding)
        dialog.show()
    }

    fun refreshModelSelection(dialogBinding: android.support.v4.media.b_2) {
        // At most one button is selected: the one matching selectedModel, or none if it is some
        // other ModelKind.
        dialogBinding.b.isSelected = selectedModel == ModelKind.FLUX
        dialogBinding.c.isSelected = selectedModel == ModelKind.COMFY_BRUSH
        dialogBinding.d.isSelected = selectedModel == ModelKind.SDXL
    }

    companion object {
        /** How many fills the first generation asks for. */
        const val FIRST_FILLS = 2
        const val FREE_THROTTLE_MILLIS = 5_000L
    }
}
