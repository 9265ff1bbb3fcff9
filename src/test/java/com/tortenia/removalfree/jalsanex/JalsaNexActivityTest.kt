/*
 * Robolectric tests that drive the AI fill screen as a user would. Each test builds the editor on
 * a photo of one colour, taps its AI fill button and starts the activity that tap asked for, then
 * paints, taps and waits. The order matters: openAiFill must follow openEditor, and paintBar must
 * lay a stroke before generate is enabled. Outcomes are read from the screen's binding and fields,
 * from Robolectric's toast and dialog shadows, and from the FirebaseAnalytics events and
 * EventTracker.events. Generation is asynchronous, so the tests wait on results with waitUntil
 * instead of checking right after a click.
 */
package com.tortenia.removalfree.jalsanex

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.android.billingclient.api.c_2
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.R
import com.tortenia.removalfree.ReplicateRule
import com.tortenia.removalfree.assertColour
import com.tortenia.removalfree.drag
import com.tortenia.removalfree.idle
import com.tortenia.removalfree.idleFor
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.photo
import com.tortenia.removalfree.waitUntil
import com.tortenia.removalfree.activities.MainActivity
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import app.jalsanex.JalsaNexResult
import app.jalsanex.ModelKind
import app.jalsanex.ResultViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import tracking.EventTracker

/**
 * Native graphics mode makes Bitmap and Canvas really draw, and every getPixel check here depends
 * on that: the stroke mask, the segmentation mask, the blended result and the editor's bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JalsaNexActivityTest {
    @get:Rule
    val replicate = ReplicateRule()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFillFromTheEditorComesBackToIt() {
        val editor = openEditor(photo(GREY))
        val aiFill = openAiFill(editor)
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        waitUntil(100) { aiFill.hasResults }
        // The stand-in filled the painted bar from the grey around it, in two variants.
        assertEquals(2, aiFill.resultAdapter.items.size)
        assertEquals(View.VISIBLE, aiFill.binding.resultList.visibility)
        assertEquals(View.GONE, aiFill.binding.loadingView.visibility)
        // (60, 45) is the middle of the stroke paintBar draws (x 52 to 68 along y 45), so this
        // pixel was under the mask before the fill.
        assertColour(GREY, (aiFill.blendedResults.values.first() as Bitmap).getPixel(60, 45), 12)
        // a row bound again to a sensitive result while its image still loads keeps the sensitive placeholder
        val adapter = aiFill.resultAdapter
        // The holder is made straight from the adapter and given a fixed 50 by 50 layout, so the
        // row has a real size while it is bound twice below.
        val row = adapter.onCreateViewHolder(aiFill.binding.resultList, 0) as ResultViewHolder
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        row.itemView.layout(0, 0, 50, 50)
        adapter.onBindViewHolder(row, 1)
        // The url stays the same and only the flags change, so both binds aim at the same image
        // while the first bind's load may still be running.
        adapter.items[1] = JalsaNexResult(adapter.items[1].url, true, false, 0)
        adapter.onBindViewHolder(row, 1)
        // Twenty rounds of idleFor(100) plus a 50 ms sleep give background loads, and the
        // callbacks they post, time to land before the check.
        repeat(20) { idleFor(100); Thread.sleep(50) }
        // A BitmapDrawable here would mean a loaded image replaced the placeholder after the
        // rebind.
        assertFalse((row.binding.B as ImageView).drawable is BitmapDrawable)

        aiFill.binding.doneButton.performClick()
        assertEquals(aiFill.getString(R.string.JalsaNexSelectResult), ShadowToast.getTextOfLatestToast())
        pick(aiFill, 0)
        // Picking is asynchronous. The test waits until pendingUrl is set, after which done
        // finishes the screen instead of showing the toast.
        waitUntil(100) { aiFill.pendingUrl != null }
        aiFill.binding.doneButton.performClick()
        waitUntil(100) { aiFill.isFinishing }
        val events = FirebaseAnalytics.getInstance(context).events.map { it.name to it.params.getString("item_category") }
        assertTrue(events.containsAll(listOf("ai_removal_fill" to "finished", "ai_removal_fill" to "done")))

        // The editor gets a cancelled result with no data, yet it still shows the grey fill and
        // enables undo, so the fill does not reach it through the result's data.
        shadowOf(editor).receiveResult(aiFill.intent, Activity.RESULT_CANCELED, null)
        assertColour(GREY, editor.mResultBitmap.getPixel(60, 45), 12)
        assertTrue(editor.mViewBinding.historyUndoButton.isEnabled)
    }

    @Test
    fun undoTakesBackTheLastStroke() {
        val aiFill = openAiFill(openEditor(photo(GREY)))
        val view = aiFill.binding.drawingView
        // Generate stays disabled until a stroke exists, and undoing the only stroke disables it
        // again.
        assertFalse(aiFill.binding.generateButton.isEnabled)
        paintBar(aiFill)
        assertEquals(1, view.strokes.size)
        assertTrue(aiFill.binding.generateButton.isEnabled)
        aiFill.binding.undoButton.performClick()
        assertTrue(view.strokes.isEmpty())
        // Undo also repaints the overlay: the bar's pixel turns transparent again, not just the
        // stroke list.
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
        assertFalse(aiFill.binding.generateButton.isEnabled)
    }

    @Test
    fun aQuickStrokePaintsTheMaskWithoutGaps() {
        val view = openAiFill(openEditor(photo(GREY))).binding.drawingView
        // This is a 4 px brush with samples 50 px apart, so a dot at each sample alone would leave
        // most of the line empty.
        view.setBrushRadiusPx(4f)
        drag(view, view.imageMatrix, 10f, 20f, 60f, 20f, 110f, 20f, 110f, 20f)
        // Every 5 px from x 10 to 110 must be painted, which holds only if the segments between
        // samples are filled in.
        for (x in 10..110 step 5) assertTrue("gap at $x", Color.alpha(view.overlayBitmap!!.getPixel(x, 20)) > 0)
        // a finger lifted off the photo still ends its stroke, which stays when the mask is redrawn
        drag(view, view.imageMatrix, 10f, 60f, 60f, 60f, 500f, 60f)
        assertEquals(2, view.strokes.size)
        // Redrawing rebuilds the overlay from the stored strokes. (30, 60) lies between the second
        // stroke's first two samples, so it proves that stroke was kept.
        view.redrawMask()
        assertTrue(Color.alpha(view.overlayBitmap!!.getPixel(30, 60)) > 0)
    }

    @Test
    fun segmentingMarksTheSubjectAndUndoDropsTheMask() {
        val aiFill = openAiFill(openEditor(photo(GREY)))
        val view = aiFill.binding.drawingView
        aiFill.binding.foregroundButton.performClick()
        waitUntil(100) { aiFill.binding.loadingView.visibility == View.GONE }
        assertTrue(view.maskLoaded && aiFill.binding.foregroundButton.isSelected)
        // (60, 45) lies on the photo's bar and (5, 5) near its corner, so the mask is opaque on
        // the subject and clear on the background.
        assertEquals(255, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(5, 5)))
        aiFill.binding.undoButton.performClick()
        assertFalse(view.maskLoaded)
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
    }

    @Test
    fun aPhotoWithNoSubjectHasNothingToSegment() {
        // With bar = false the photo is plain grey with no subject, so there is nothing to mark
        // and the button stays unselected.
        val aiFill = openAiFill(openEditor(photo(GREY, bar = false)))
        aiFill.binding.foregroundButton.performClick()
        waitUntil(100) { aiFill.binding.loadingView.visibility == View.GONE }
        assertEquals(aiFill.getString(R.string.JalsaNexSegmentEmpty), ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.binding.foregroundButton.isSelected)
    }

    @Test
    fun cancelStopsTheFill() {
        val aiFill = openAiFill(openEditor(photo(GREY)))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        // A free user's fill waits in the slow lane first.
        waitUntil(100) { ShadowToast.getTextOfLatestToast() == aiFill.getString(R.string.ORRO31ProThrottleToast) }
        assertEquals(View.VISIBLE, aiFill.binding.loadingView.visibility)
        aiFill.binding.cancelButton.performClick()
        // idle runs what the cancel posted before the checks: the job is cleared to null and no
        // results appear.
        idle()
        assertEquals(View.GONE, aiFill.binding.loadingView.visibility)
        assertNull(aiFill.generateJob)
        assertFalse(aiFill.hasResults)
        assertEquals("cancel", EventTracker.events.last())
        val labels = FirebaseAnalytics.getInstance(context).events.map { it.params.getString("item_category") }
        assertTrue(labels.contains("cancel"))
    }

    @Test
    fun withoutPremiumNewPromptsAndVariantsLeadToTheUpsell() {
        val aiFill = openAiFill(openEditor(photo(GREY)))
        // Without a purchase, both buttons log their _vip events and show the upsell dialog that
        // is read next.
        aiFill.binding.newVariantButton.performClick()
        aiFill.binding.newPromptButton.performClick()
        assertTrue(EventTracker.events.containsAll(listOf("new_variant_vip", "new_prompt_vip")))
        val upsell = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        upsell.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(aiFill).nextStartedActivity.component!!.className)
    }

    @Test
    fun withPremiumANewPromptFillsWithTheChosenModel() {
        // Clearing the shared BillingClientLifecycle instance lets the MainActivity built below
        // set billing up again, with the test purchase already stored, rather than reuse state
        // from an earlier test.
        BillingClientLifecycle.instance = null
        c_2.addTestPurchase(context, "pro_one_month_sub")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(100) { em.G(context) }
        val aiFill = openAiFill(openEditor(photo(GREY)))
        paintBar(aiFill)
        aiFill.binding.newPromptButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val prompt = dialog.requireViewById<EditText>(R.id.promptEditText)
        dialog.requireViewById<View>(R.id.promptSdxlButton).performClick()
        assertTrue(dialog.requireViewById<View>(R.id.promptSdxlButton).isSelected)
        // The prompt's words are checked first.
        prompt.setText("a nude beach")
        dialog.requireViewById<View>(R.id.promptApplyButton).performClick()
        // A rejected prompt only shows a toast, and the dialog stays open so the words can be
        // changed.
        assertEquals(aiFill.getString(R.string.ORAIFillNSFW), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        prompt.setText("green grass")
        dialog.requireViewById<View>(R.id.promptApplyButton).performClick()
        waitUntil(100) { aiFill.hasResults }
        assertEquals(1, aiFill.resultAdapter.items.size)
        assertEquals(ModelKind.SDXL, aiFill.selectedModel)
        val prefs = aiFill.getPrefs()
        // The chosen model and the last prompt persist in the preferences under these keys, the
        // model as its lower-case name.
        assertEquals("sdxl", prefs.getString("PREFERENCE_AI_FILL_MODEL", null))
        assertEquals("green grass", prefs.getString("PREFERENCE_AI_FILL_LAST_PROMPT", null))
        // A new variant adds one more with the same prompt.
        aiFill.binding.newVariantButton.performClick()
        waitUntil(100) { aiFill.resultAdapter.items.size == 2 }
    }

    @Test
    fun aSensitivePhotoIsNotFilled() {
        val aiFill = openAiFill(openEditor(photo(SKIN)))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        waitUntil(100) { aiFill.binding.loadingView.visibility == View.GONE }
        assertEquals(aiFill.getString(R.string.JalsaNexNsfwBlocked), ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.hasResults)
    }

    @Test
    fun aServerErrorIsShown() {
        // With no model versions on the rule's server, the fill ends in a No model toast that
        // names FLUX, the model a fill uses unless another is chosen.
        replicate.server.versions.clear()
        val aiFill = openAiFill(openEditor(photo(GREY)))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        // The test waits for both the hidden loading view and the No model toast, because the
        // throttle toast can be the latest toast in between.
        waitUntil(100) { aiFill.binding.loadingView.visibility == View.GONE && ShadowToast.getTextOfLatestToast()?.startsWith("No model") == true }
        assertEquals("No model ${ModelKind.FLUX.modelName}", ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.hasResults)
    }

    @Test
    fun theTutorialPlaysItsVideo() {
        val aiFill = openAiFill(openEditor(photo(GREY)))
        aiFill.binding.tutorialButton.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog()
        idle()
        assertTrue(dialog.isShowing)
        // The video is set from a raw resource URI whose last segment is the resource id, so that
        // segment is compared with the id's number.
        assertEquals(R.raw.ai_fill_tutorial.toString(), shadowOf(dialog.requireViewById<android.widget.VideoView>(R.id.tutorialVideoView)).videoURIString.substringAfterLast('/'))
        dialog.requireViewById<View>(R.id.tutorialOkButton).performClick()
        assertFalse(dialog.isShowing)
    }

    /** The editor's AI fill button, and the screen it starts. */
    private fun openAiFill(editor: RemovalActivity): JalsaNexActivity {
        editor.findViewById<View>(R.id.bottom_tools_ai_fill_button)!!.performClick()
        val started = shadowOf(editor).nextStartedActivity
        assertEquals(JalsaNexActivity::class.java.name, started.component!!.className)
        // The activity is built from the editor's own intent, so the screen gets exactly what the
        // editor sent; setup takes it through create, start and resume.
        val aiFill = Robolectric.buildActivity(JalsaNexActivity::class.java, started).setup().get()
        idle()
        return aiFill
    }

    /** One stroke along the bar. */
    private fun paintBar(aiFill: JalsaNexActivity) =
        aiFill.binding.drawingView.let { drag(it, it.imageMatrix, 52f, 45f, 60f, 45f, 68f, 45f) }


    /** A tap on the strip's result at position. */
    private fun pick(aiFill: JalsaNexActivity, position: Int) {
        val list = aiFill.binding.resultList
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out before the holder at position is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 240)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    companion object {
        private val GREY = Color.rgb(128, 128, 128)
        private val SKIN = Color.rgb(224, 172, 138)
    }
}
