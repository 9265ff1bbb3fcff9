/*
 * Robolectric tests for the object-removal editor, run against the server from ReplicateRule. Most
 * tests open a 120×90 GREY photo whose centre pixel (60, 45) starts black, as the undo test shows.
 * They then make one stroke along that dark area and wait until the history has grown and
 * editorView is enabled again. Only then do they check the centre pixel, the history buttons, the
 * progress values, analytics events or the saved gallery row. stroke() and removeBar() share the
 * drawing steps, and removeBar adds the wait for exactly one history entry.
 */
package com.tortenia.removalfree.editor

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.tortenia.removalfree.R
import com.tortenia.removalfree.ReplicateRule
import com.tortenia.removalfree.assertColour
import com.tortenia.removalfree.drag
import com.tortenia.removalfree.idle
import com.tortenia.removalfree.idleFor
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.photo
import com.tortenia.removalfree.waitUntil
import com.tortenia.removalfree.activities.RemovalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import replicate.ReplicateServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemovalActivityTest {
    @get:Rule
    val replicate = ReplicateRule()
    /**
     * A getter, so the application is read fresh on each use rather than captured when the test
     * object is built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun opensThePickedPhoto() {
        val activity = openEditor(photo(GREY))
        val shown = activity.mViewBinding.editorView.drawable
        // photo(GREY) with its defaults yields a 120×90 image.
        assertEquals(120, shown.intrinsicWidth)
        assertEquals(90, shown.intrinsicHeight)
        assertEquals(View.GONE, activity.mViewBinding.progressBar.visibility)
    }

    @Test
    fun anUnreadablePhotoEndsInTheError() {
        // Nothing can be read from this content URI, so opening ends in the error dialog. Its
        // positive button finishes the activity once the looper idles.
        val activity = openEditor("content://nowhere/missing.jpg")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBrushStrokeRemovesTheObject() {
        val activity = openEditor(photo(GREY))
        val progress = mutableListOf<Float>()
        // Every reported progress value is kept, so the test can require both a 50 along the way
        // and 100 as the last value.
        activity.mViewBinding.progressView.onProgressChangeListener = { progress += it }
        removeBar(activity)
        // A tolerance of 12 leaves room for the filled pixels to differ slightly from GREY.
        assertColour(GREY, activity.mResultBitmap.getPixel(60, 45), 12)
        assertTrue("progress $progress", progress.contains(50f) && progress.last() == 100f)
        assertEquals(View.GONE, activity.mViewBinding.progressView.visibility)
        assertTrue(activity.mViewBinding.historyUndoButton.isEnabled)
    }

    @Test
    fun undoAndRedoStepThroughARemoval() {
        val activity = openEditor(photo(GREY))
        removeBar(activity)
        activity.mViewBinding.historyUndoButton.performClick()
        assertColour(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
        assertTrue(activity.mViewBinding.historyRedoButton.isEnabled)
        // Undo steps back to an empty history, so undo is disabled and redo is enabled.
        assertFalse(activity.mViewBinding.historyUndoButton.isEnabled)
        activity.mViewBinding.historyRedoButton.performClick()
        assertColour(GREY, activity.mResultBitmap.getPixel(60, 45), 12)
        assertFalse(activity.mViewBinding.historyRedoButton.isEnabled)
    }

    @Test
    fun theHistoryKeepsEightStepsAndLogsTheOverflow() {
        val activity = openEditor(photo(GREY))
        // Strokes are made one at a time; the next may only start once the last removal has
        // finished and the editor is enabled again.
        repeat(9) { i ->
            stroke(activity)
            // The expected size is min(i + 1, 8). For i = 0..7 it grows from 1 to 8, and the ninth
            // stroke (i = 8) still expects 8, because the oldest step is dropped.
            waitUntil { activity.historyManager.undoStack.size == minOf(i + 1, 8) && activity.mViewBinding.editorView.isEnabled }
        }
        val events = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).events.map { it.name }
        // Exactly one history event is expected across all nine strokes, the one overflow.
        assertEquals(listOf("editor_history_overflow"), events.filter { it.startsWith("editor_history") })
    }

    @Test
    fun saveAddsThePhotoToTheGalleryAndAsksForAReview() {
        val activity = openEditor(photo(GREY))
        // Play's own test double stands in for the store's review service.
        val fake = FakeReviewManager(activity)
        var reviewShown = false
        // This manager wraps the fake and flips reviewShown when a review flow is launched. Saving
        // and the review finish at different times, so the wait needs both the toast and the flag.
        activity.reviewManager = object : ReviewManager {
            override fun requestReviewFlow() = fake.requestReviewFlow()
            override fun launchReviewFlow(a: Activity, info: ReviewInfo) = fake.launchReviewFlow(a, info).also { reviewShown = true }
        }
        activity.mViewBinding.saveButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null && reviewShown }
        assertEquals(activity.getString(R.string.ORSavedToAlbum), ShadowToast.getTextOfLatestToast())
        // single() fails unless saving made exactly one insert.
        val row = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("image/jpeg", row.contentValues.getAsString("mime_type"))
        assertTrue(activity.mPreferences.getBoolean("PREFERENCE_SAVED_PHOTO", false))
    }

    @Test
    fun bottomToolsPickTheRemovalMode() {
        val activity = openEditor(photo(GREY))
        val editor = activity.mViewBinding.editorView
        activity.findViewById<View>(R.id.removeLineImageView)!!.performClick()
        // Line mode turns on drawing in straight lines and swaps the main tools for the brush
        // panel. Accept turns drawing off again, and the removal button brings back freehand
        // drawing.
        assertTrue(editor.drawingEnabled && editor.straightLine)
        assertEquals(View.VISIBLE, activity.mViewBinding.brushSizeView.visibility)
        assertEquals(View.GONE, activity.mViewBinding.mainToolsLayout.visibility)
        activity.mViewBinding.brushSizeView.acceptImageView.performClick()
        assertFalse(editor.drawingEnabled)
        assertEquals(View.VISIBLE, activity.mViewBinding.mainToolsLayout.visibility)
        activity.findViewById<View>(R.id.bottom_tools_removal_button)!!.performClick()
        assertTrue(editor.drawingEnabled && !editor.straightLine)
    }

    @Test
    fun aFailedOrRefusedRemovalShowsTheErrorAndTheEditorComesBack() {
        // first the model fails (the prediction ends "failed"), then the server refuses: no token
        replicate.server.models[ReplicateServer.LAMA_VERSION] = { throw IllegalStateException("out of memory") }
        // Both passes must end the same way: the error toast, the centre pixel still black and an
        // empty undo stack.
        for (refused in listOf(false, true)) {
            // commit() writes at once, so the token is gone before the activity is opened and
            // reads it.
            if (refused) context.getSharedPreferences("MyPreferences", 0).edit()
                .remove(RemovalActivity.PREFERENCE_REPLICATE_API_TOKEN).commit()
            // Resetting toasts makes the wait see this pass's toast rather than the one left by
            // the previous pass.
            ShadowToast.reset()
            val activity = openEditor(photo(GREY))
            stroke(activity)
            waitUntil { ShadowToast.getTextOfLatestToast() != null && activity.mViewBinding.editorView.isEnabled }
            assertEquals(activity.getString(R.string.ORInpaintingError), ShadowToast.getTextOfLatestToast())
            assertColour(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
            assertTrue(activity.historyManager.undoStack.isEmpty())
        }
    }

    @Test
    fun closingTheBrushPanelTakesBackItsRemovals() {
        val activity = openEditor(photo(GREY))
        removeBar(activity)
        activity.mViewBinding.brushSizeView.closeImageView.performClick()
        // Closing the panel, unlike accepting it, takes back the removals made while it was open,
        // so the centre is black again.
        assertColour(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
        assertEquals(View.GONE, activity.mViewBinding.brushSizeView.visibility)
    }

    /** Object mode, the largest brush, and one stroke along the bar. */
    private fun stroke(activity: RemovalActivity) {
        // Object mode comes first so that the brush size and the stroke apply to object removal.
        activity.findViewById<View>(R.id.removeObjectImageView)!!.performClick()
        activity.mViewBinding.brushSizeView.radioButton4.performClick()
        val editor = activity.mViewBinding.editorView
        // FloatArray(22) holds 11 (x, y) pairs in the photo's pixels. Even indices give x = 45 +
        // 3·(i/2), running from 45 to 75, and odd indices keep y at 45. They go to drag together
        // with the view's imageMatrix.
        drag(editor, editor.imageMatrix, *FloatArray(22) { i -> if (i % 2 == 0) 45f + 3 * (i / 2) else 45f })
        // Looper time lets the stroke be handled before the caller starts waiting on the history.
        idleFor(250)
    }

    private fun removeBar(activity: RemovalActivity) {
        stroke(activity)
        waitUntil { activity.historyManager.undoStack.size == 1 && activity.mViewBinding.editorView.isEnabled }
    }

    companion object {
        /**
         * A mid grey, so the filled centre is easy to tell from the black it replaces.
         */
        private val GREY = Color.rgb(128, 128, 128)
    }
}
