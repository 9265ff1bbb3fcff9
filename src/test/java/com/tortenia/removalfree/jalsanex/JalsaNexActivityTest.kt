package com.tortenia.removalfree.jalsanex

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.android.billingclient.api.c_2
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.MainActivity
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import app.jalsanex.ModelKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import replicate.ReplicateServer
import tracking.EventTracker
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JalsaNexActivityTest {
    private lateinit var server: ReplicateServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ReplicateServer.start()
        context.getSharedPreferences("MyPreferences", 0).edit()
            .putString(RemovalActivity.PREFERENCE_REPLICATE_BASE_URL, server.baseUrl)
            .putString(RemovalActivity.PREFERENCE_REPLICATE_API_TOKEN, "test-token")
            .commit()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aFillFromTheEditorComesBackToIt() {
        val editor = openEditor(GREY)
        val aiFill = openAiFill(editor)
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        waitUntil { aiFill.hasResults }
        // The stand-in filled the painted bar from the grey around it, in two variants.
        assertEquals(2, aiFill.resultAdapter.items.size)
        assertEquals(View.VISIBLE, aiFill.binding.resultList.visibility)
        assertEquals(View.GONE, aiFill.binding.loadingView.visibility)
        assertEquals(GREY, (aiFill.blendedResults.values.first() as Bitmap).getPixel(60, 45), 12)

        aiFill.binding.doneButton.performClick()
        assertEquals(aiFill.getString(R.string.JalsaNexSelectResult), ShadowToast.getTextOfLatestToast())
        pick(aiFill, 0)
        waitUntil { aiFill.pendingUrl != null }
        aiFill.binding.doneButton.performClick()
        waitUntil { aiFill.isFinishing }
        val events = FirebaseAnalytics.getInstance(context).events.map { it.name to it.params.getString("item_category") }
        assertTrue(events.containsAll(listOf("ai_removal_fill" to "finished", "ai_removal_fill" to "done")))

        shadowOf(editor).receiveResult(aiFill.intent, Activity.RESULT_CANCELED, null)
        assertEquals(GREY, editor.mResultBitmap.getPixel(60, 45), 12)
        assertTrue(editor.mViewBinding.historyUndoButton.isEnabled)
    }

    @Test
    fun undoTakesBackTheLastStroke() {
        val aiFill = openAiFill(openEditor(GREY))
        val view = aiFill.binding.drawingView
        assertFalse(aiFill.binding.generateButton.isEnabled)
        paintBar(aiFill)
        assertEquals(1, view.strokes.size)
        assertTrue(aiFill.binding.generateButton.isEnabled)
        aiFill.binding.undoButton.performClick()
        assertTrue(view.strokes.isEmpty())
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
        assertFalse(aiFill.binding.generateButton.isEnabled)
    }

    @Test
    fun segmentingMarksTheSubjectAndUndoDropsTheMask() {
        val aiFill = openAiFill(openEditor(GREY))
        val view = aiFill.binding.drawingView
        aiFill.binding.foregroundButton.performClick()
        waitUntil { aiFill.binding.loadingView.visibility == View.GONE }
        assertTrue(view.maskLoaded && aiFill.binding.foregroundButton.isSelected)
        assertEquals(255, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(5, 5)))
        aiFill.binding.undoButton.performClick()
        assertFalse(view.maskLoaded)
        assertEquals(0, Color.alpha(view.overlayBitmap!!.getPixel(60, 45)))
    }

    @Test
    fun aPhotoWithNoSubjectHasNothingToSegment() {
        val aiFill = openAiFill(openEditor(GREY, bar = false))
        aiFill.binding.foregroundButton.performClick()
        waitUntil { aiFill.binding.loadingView.visibility == View.GONE }
        assertEquals(aiFill.getString(R.string.JalsaNexSegmentEmpty), ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.binding.foregroundButton.isSelected)
    }

    @Test
    fun cancelStopsTheFill() {
        val aiFill = openAiFill(openEditor(GREY))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        // A free user's fill waits in the slow lane first.
        waitUntil { ShadowToast.getTextOfLatestToast() == aiFill.getString(R.string.ORRO31ProThrottleToast) }
        assertEquals(View.VISIBLE, aiFill.binding.loadingView.visibility)
        aiFill.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, aiFill.binding.loadingView.visibility)
        assertNull(aiFill.generateJob)
        assertFalse(aiFill.hasResults)
        assertEquals("cancel", EventTracker.events.last())
        val labels = FirebaseAnalytics.getInstance(context).events.map { it.params.getString("item_category") }
        assertTrue(labels.contains("cancel"))
    }

    @Test
    fun withoutPremiumNewPromptsAndVariantsLeadToTheUpsell() {
        val aiFill = openAiFill(openEditor(GREY))
        aiFill.binding.newVariantButton.performClick()
        aiFill.binding.newPromptButton.performClick()
        assertTrue(EventTracker.events.containsAll(listOf("new_variant_vip", "new_prompt_vip")))
        val upsell = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        upsell.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(aiFill).nextStartedActivity.component!!.className)
    }

    @Test
    fun withPremiumANewPromptFillsWithTheChosenModel() {
        BillingClientLifecycle.instance = null
        c_2.addTestPurchase(context, "pro_one_month_sub")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { em.G(context) }
        val aiFill = openAiFill(openEditor(GREY))
        paintBar(aiFill)
        aiFill.binding.newPromptButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val prompt = dialog.requireViewById<EditText>(R.id.promptEditText)
        dialog.requireViewById<View>(R.id.promptSdxlButton).performClick()
        assertTrue(dialog.requireViewById<View>(R.id.promptSdxlButton).isSelected)
        // The prompt's words are checked first.
        prompt.setText("a nude beach")
        dialog.requireViewById<View>(R.id.promptApplyButton).performClick()
        assertEquals(aiFill.getString(R.string.ORAIFillNSFW), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        prompt.setText("green grass")
        dialog.requireViewById<View>(R.id.promptApplyButton).performClick()
        waitUntil { aiFill.hasResults }
        assertEquals(1, aiFill.resultAdapter.items.size)
        assertEquals(ModelKind.SDXL, aiFill.selectedModel)
        val prefs = aiFill.getPrefs()
        assertEquals("sdxl", prefs.getString("PREFERENCE_AI_FILL_MODEL", null))
        assertEquals("green grass", prefs.getString("PREFERENCE_AI_FILL_LAST_PROMPT", null))
        // A new variant adds one more with the same prompt.
        aiFill.binding.newVariantButton.performClick()
        waitUntil { aiFill.resultAdapter.items.size == 2 }
    }

    @Test
    fun aSensitivePhotoIsNotFilled() {
        val aiFill = openAiFill(openEditor(SKIN))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        waitUntil { aiFill.binding.loadingView.visibility == View.GONE }
        assertEquals(aiFill.getString(R.string.JalsaNexNsfwBlocked), ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.hasResults)
    }

    @Test
    fun aServerErrorIsShown() {
        server.versions.clear()
        val aiFill = openAiFill(openEditor(GREY))
        paintBar(aiFill)
        aiFill.binding.generateButton.performClick()
        waitUntil { aiFill.binding.loadingView.visibility == View.GONE && ShadowToast.getTextOfLatestToast()?.startsWith("No model") == true }
        assertEquals("No model ${ModelKind.FLUX.modelName}", ShadowToast.getTextOfLatestToast())
        assertFalse(aiFill.hasResults)
    }

    @Test
    fun theTutorialPlaysItsVideo() {
        val aiFill = openAiFill(openEditor(GREY))
        aiFill.binding.tutorialButton.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(R.raw.ai_fill_tutorial.toString(), shadowOf(dialog.requireViewById<android.widget.VideoView>(R.id.tutorialVideoView)).videoURIString.substringAfterLast('/'))
        dialog.requireViewById<View>(R.id.tutorialOkButton).performClick()
        assertFalse(dialog.isShowing)
    }

    /** The editor on a 120 x 90 photo of colour, with a black bar at x 50..70, y 42..48. */
    private fun openEditor(colour: Int, bar: Boolean = true): RemovalActivity {
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)
        photo.eraseColor(colour)
        if (bar) for (x in 50 until 70) for (y in 42 until 48) photo.setPixel(x, y, Color.BLACK)
        val file = File(context.cacheDir, "photo.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(context, RemovalActivity::class.java).putExtra("imageUri", "file://" + file.absolutePath)
        val editor = Robolectric.buildActivity(RemovalActivity::class.java, intent).setup().get()
        waitUntil { editor.mViewBinding.progressBar.visibility == View.GONE }
        return editor
    }

    /** The editor's AI fill button, and the screen it starts. */
    private fun openAiFill(editor: RemovalActivity): JalsaNexActivity {
        editor.findViewById<View>(R.id.bottom_tools_ai_fill_button)!!.performClick()
        val started = shadowOf(editor).nextStartedActivity
        assertEquals(JalsaNexActivity::class.java.name, started.component!!.className)
        val aiFill = Robolectric.buildActivity(JalsaNexActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return aiFill
    }

    /** One stroke along the bar. */
    private fun paintBar(aiFill: JalsaNexActivity) {
        val view = aiFill.binding.drawingView
        val points = floatArrayOf(52f, 45f, 60f, 45f, 68f, 45f)
        view.imageMatrix.mapPoints(points)
        val down = SystemClock.uptimeMillis()
        val actions = intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        for (i in actions.indices) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, actions[i], points[2 * i], points[2 * i + 1], 0))
        }
    }

    /** A tap on the strip's result at position. */
    private fun pick(aiFill: JalsaNexActivity, position: Int) {
        val list = aiFill.binding.resultList
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 240)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Runs the main looper, its clock moving on, until done. */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun assertEquals(expected: Int, actual: Int, tolerance: Int) {
        val close = listOf(16, 8, 0).all { shift ->
            Math.abs((expected shr shift and 0xFF) - (actual shr shift and 0xFF)) <= tolerance
        }
        assertTrue("expected %08x, was %08x".format(expected, actual), close)
    }

    companion object {
        private val GREY = Color.rgb(128, 128, 128)
        private val SKIN = Color.rgb(224, 172, 138)
    }
}
