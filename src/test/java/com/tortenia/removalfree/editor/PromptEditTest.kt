/*
 * Robolectric tests for the prompt editor of RemovalActivity, run against the server held by
 * ReplicateRule. Each test opens a 40×30 red photo through open() and sends a prompt, either with
 * send() or with a suggestion chip. It then advances the looper with idleFor and polls until
 * promptEditJob is null, the sign that the edit has ended. Only after that does it check the
 * result bitmap, the toast or dialog, the started activity and which views are shown.
 */
package com.tortenia.removalfree.editor

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import com.tortenia.removalfree.R
import com.tortenia.removalfree.ReplicateRule
import com.tortenia.removalfree.assertColour
import com.tortenia.removalfree.idleFor
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.photo
import com.tortenia.removalfree.waitUntil
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import replicate.ReplicateServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromptEditTest {
    @get:Rule
    val replicate = ReplicateRule()

    @Test
    fun aChipPromptTurnsThePhotoBlackAndWhiteAfterTheFreeUsersWait() {
        val activity = open()
        val overlay = activity.mViewBinding.promptEditorOverlay
        activity.mViewBinding.promptEntryButton.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        (overlay.binding.chipContainer as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals("Make it black and white", overlay.promptText)
        overlay.binding.sendButton.performClick()
        // Four seconds into the free user's wait, the throttle toast is up and the pixel is still
        // exactly RED. The next 1.1 s brings the total to 5.1 s, the same wait the other tests
        // idle for before the edit lands.
        idleFor(4_000)
        assertEquals(activity.getString(R.string.ORRO31ProThrottleToast), ShadowToast.getTextOfLatestToast())
        assertColour(RED, activity.mResultBitmap.getPixel(10, 10), 0)
        idleFor(1_100)
        waitUntil { activity.promptEditJob == null }
        // The expected grey is close to the luma of RED (200, 40, 40): 0.299×200 + 0.587×40 +
        // 0.114×40 ≈ 87.8, checked within a tolerance of 10.
        assertColour(Color.rgb(88, 88, 88), activity.mResultBitmap.getPixel(10, 10), 10)
        // A finished edit enables undo and hides the overlay, and the entry button comes back.
        assertTrue(activity.mViewBinding.historyUndoButton.isEnabled)
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEntryButton.visibility)
    }

    @Test
    fun withoutPremiumTheSecondEditOpensTheSubscriptionScreen() {
        val activity = open()
        send(activity, "make it darker")
        idleFor(5_100)
        // The first edit must be fully over before the second send, so the second send meets the
        // premium check and not a running job.
        waitUntil { activity.promptEditJob == null }
        send(activity, "make it brighter")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, started.component?.className)
        // The refused edit opens the subscription screen without starting a job.
        assertNull(activity.promptEditJob)
    }

    @Test
    fun anEmptyPromptEndsInItsMessage() {
        val activity = open()
        activity.mViewBinding.promptEntryButton.performClick()
        val overlay = activity.mViewBinding.promptEditorOverlay
        (overlay.binding.promptEditText as android.widget.EditText).onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(activity.getString(R.string.prompt_empty), ShadowToast.getTextOfLatestToast())
        assertNull(activity.promptEditJob)
        // The overlay stays open after the message so the user can type a prompt.
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun aServerErrorEndsInItsMessage() {
        // With the model gone from the server's table, the prediction fails and the server's own
        // error text reaches the dialog.
        replicate.server.models.remove(ReplicateServer.PROMPT_EDIT_MODEL)
        val activity = open()
        send(activity, "make it warmer")
        idleFor(5_100)
        waitUntil { activity.promptEditJob == null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertEquals("No model prunaai/p-image-edit", shadowOf(dialog).message.toString())
        // A failed edit leaves the bitmap untouched.
        assertColour(RED, activity.mResultBitmap.getPixel(10, 10), 0)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEntryButton.visibility)
    }

    @Test
    fun anNsfwPromptIsBlocked() {
        val activity = open()
        send(activity, "Make her NAKED")
        // The prompt is blocked before any job starts, so the toast shows at once without idling.
        assertEquals(activity.getString(R.string.prompt_nsfw_text), ShadowToast.getTextOfLatestToast())
        assertNull(activity.promptEditJob)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEditorOverlay.visibility)
    }

    /** Opens the prompt editor, types the prompt and sends it. */
    private fun send(activity: RemovalActivity, prompt: String) {
        activity.mViewBinding.promptEntryButton.performClick()
        val overlay = activity.mViewBinding.promptEditorOverlay
        (overlay.binding.promptEditText as android.widget.EditText).setText(prompt)
        overlay.binding.sendButton.performClick()
    }

    /**
     * At 40×30 the bitmap stays small, and pixel (10, 10) lies well inside it.
     */
    private fun open() = openEditor(photo(RED, bar = false, width = 40, height = 30))

    companion object {
        // The channels are far apart, so a greyscale result is easy to tell from the original.
        private val RED = Color.rgb(200, 40, 40)
    }
}
