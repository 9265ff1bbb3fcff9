package com.tortenia.removalfree.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromptEditTest {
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
    fun aChipPromptTurnsThePhotoBlackAndWhiteAfterTheFreeUsersWait() {
        val activity = open()
        val overlay = activity.mViewBinding.promptEditorOverlay
        activity.mViewBinding.promptEntryButton.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        (overlay.binding.c as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals("Make it black and white", overlay.promptText)
        (overlay.binding.i as View).performClick()
        idleFor(4_000)
        assertEquals(activity.getString(R.string.ORRO31ProThrottleToast), ShadowToast.getTextOfLatestToast())
        assertEquals(RED, activity.mResultBitmap.getPixel(10, 10), 0)
        idleFor(1_100)
        waitUntil { activity.promptEditJob == null }
        assertEquals(Color.rgb(88, 88, 88), activity.mResultBitmap.getPixel(10, 10), 10)
        assertTrue(activity.mViewBinding.historyUndoButton.isEnabled)
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEntryButton.visibility)
    }

    @Test
    fun withoutPremiumTheSecondEditOpensTheSubscriptionScreen() {
        val activity = open()
        send(activity, "make it darker")
        idleFor(5_100)
        waitUntil { activity.promptEditJob == null }
        send(activity, "make it brighter")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, started.component?.className)
        assertNull(activity.promptEditJob)
    }

    @Test
    fun anEmptyPromptEndsInItsMessage() {
        val activity = open()
        activity.mViewBinding.promptEntryButton.performClick()
        val overlay = activity.mViewBinding.promptEditorOverlay
        (overlay.binding.h as android.widget.EditText).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(activity.getString(R.string.prompt_empty), ShadowToast.getTextOfLatestToast())
        assertNull(activity.promptEditJob)
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun aServerErrorEndsInItsMessage() {
        server.models.remove(ReplicateServer.PROMPT_EDIT_MODEL)
        val activity = open()
        send(activity, "make it warmer")
        idleFor(5_100)
        waitUntil { activity.promptEditJob == null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertEquals("No model prunaai/p-image-edit", shadowOf(dialog).message.toString())
        assertEquals(RED, activity.mResultBitmap.getPixel(10, 10), 0)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEntryButton.visibility)
    }

    @Test
    fun anNsfwPromptIsBlocked() {
        val activity = open()
        send(activity, "Make her NAKED")
        assertEquals(activity.getString(R.string.prompt_nsfw_text), ShadowToast.getTextOfLatestToast())
        assertNull(activity.promptEditJob)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEditorOverlay.visibility)
    }

    /** Opens the prompt editor, types the prompt and sends it. */
    private fun send(activity: RemovalActivity, prompt: String) {
        activity.mViewBinding.promptEntryButton.performClick()
        val overlay = activity.mViewBinding.promptEditorOverlay
        (overlay.binding.h as android.widget.EditText).setText(prompt)
        (overlay.binding.i as View).performClick()
    }

    private fun open(): RemovalActivity {
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        photo.eraseColor(RED)
        val file = File(context.cacheDir, "prompt-photo.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(context, RemovalActivity::class.java).putExtra("imageUri", "file://" + file.absolutePath)
        val activity = Robolectric.buildActivity(RemovalActivity::class.java, intent).setup().get()
        waitUntil { activity.mViewBinding.progressBar.visibility == View.GONE }
        return activity
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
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
        private val RED = Color.rgb(200, 40, 40)
    }
}
