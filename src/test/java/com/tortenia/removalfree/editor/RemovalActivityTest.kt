package com.tortenia.removalfree.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import replicate.ReplicateServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemovalActivityTest {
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
    fun opensThePickedPhoto() {
        val activity = open(photoUri())
        val shown = activity.mViewBinding.editorView.drawable
        assertEquals(120, shown.intrinsicWidth)
        assertEquals(90, shown.intrinsicHeight)
        assertEquals(View.GONE, activity.mViewBinding.progressBar.visibility)
    }

    @Test
    fun anUnreadablePhotoEndsInTheError() {
        val activity = open("content://nowhere/missing.jpg")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBrushStrokeRemovesTheObject() {
        val activity = open(photoUri())
        val progress = mutableListOf<Float>()
        activity.mViewBinding.progressView.onProgressChangeListener = { progress += it }
        removeBar(activity)
        assertEquals(GREY, activity.mResultBitmap.getPixel(60, 45), 12)
        assertTrue("progress $progress", progress.contains(50f) && progress.last() == 100f)
        assertEquals(View.GONE, activity.mViewBinding.progressView.visibility)
        assertTrue(activity.mViewBinding.historyUndoButton.isEnabled)
    }

    @Test
    fun undoAndRedoStepThroughARemoval() {
        val activity = open(photoUri())
        removeBar(activity)
        activity.mViewBinding.historyUndoButton.performClick()
        assertEquals(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
        assertTrue(activity.mViewBinding.historyRedoButton.isEnabled)
        assertFalse(activity.mViewBinding.historyUndoButton.isEnabled)
        activity.mViewBinding.historyRedoButton.performClick()
        assertEquals(GREY, activity.mResultBitmap.getPixel(60, 45), 12)
        assertFalse(activity.mViewBinding.historyRedoButton.isEnabled)
    }

    @Test
    fun theHistoryKeepsEightStepsAndLogsTheOverflow() {
        val activity = open(photoUri())
        repeat(9) { i ->
            stroke(activity)
            waitUntil { activity.historyManager.undoStack.size == minOf(i + 1, 8) && activity.mViewBinding.editorView.isEnabled }
        }
        val events = com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity).events.map { it.name }
        assertEquals(listOf("editor_history_overflow"), events.filter { it.startsWith("editor_history") })
    }

    @Test
    fun saveAddsThePhotoToTheGalleryAndAsksForAReview() {
        val activity = open(photoUri())
        // Play's own test double stands in for the store's review service.
        val fake = FakeReviewManager(activity)
        var reviewShown = false
        activity.reviewManager = object : ReviewManager {
            override fun requestReviewFlow() = fake.requestReviewFlow()
            override fun launchReviewFlow(a: Activity, info: ReviewInfo) = fake.launchReviewFlow(a, info).also { reviewShown = true }
        }
        activity.mViewBinding.saveButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null && reviewShown }
        assertEquals(activity.getString(R.string.ORSavedToAlbum), ShadowToast.getTextOfLatestToast())
        val row = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("image/jpeg", row.contentValues.getAsString("mime_type"))
        assertTrue(activity.mPreferences.getBoolean("PREFERENCE_SAVED_PHOTO", false))
    }

    @Test
    fun bottomToolsPickTheRemovalMode() {
        val activity = open(photoUri())
        val editor = activity.mViewBinding.editorView
        activity.findViewById<View>(R.id.removeLineImageView)!!.performClick()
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
    fun withoutATokenTheRemovalFailsAndTheEditorComesBack() {
        context.getSharedPreferences("MyPreferences", 0).edit()
            .remove(RemovalActivity.PREFERENCE_REPLICATE_API_TOKEN).commit()
        val activity = open(photoUri())
        stroke(activity)
        waitUntil { ShadowToast.getTextOfLatestToast() != null && activity.mViewBinding.editorView.isEnabled }
        assertEquals(activity.getString(R.string.ORInpaintingError), ShadowToast.getTextOfLatestToast())
        assertEquals(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
        assertTrue(activity.historyManager.undoStack.isEmpty())
    }

    @Test
    fun closingTheBrushPanelTakesBackItsRemovals() {
        val activity = open(photoUri())
        removeBar(activity)
        activity.mViewBinding.brushSizeView.closeImageView.performClick()
        assertEquals(Color.BLACK, activity.mResultBitmap.getPixel(60, 45), 12)
        assertEquals(View.GONE, activity.mViewBinding.brushSizeView.visibility)
    }

    /** A grey photo with a black bar at x 50..70, y 42..48. */
    private fun photoUri(): String {
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)
        photo.eraseColor(GREY)
        for (x in 50 until 70) for (y in 42 until 48) photo.setPixel(x, y, Color.BLACK)
        val file = File(context.cacheDir, "photo.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "file://" + file.absolutePath
    }

    private fun open(uri: String): RemovalActivity {
        val intent = Intent(context, RemovalActivity::class.java).putExtra("imageUri", uri)
        val activity = Robolectric.buildActivity(RemovalActivity::class.java, intent).setup().get()
        waitUntil {
            activity.mViewBinding.progressBar.visibility == View.GONE ||
                org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        }
        return activity
    }

    /** Object mode, the largest brush, and one stroke along the bar. */
    private fun stroke(activity: RemovalActivity) {
        activity.findViewById<View>(R.id.removeObjectImageView)!!.performClick()
        activity.mViewBinding.brushSizeView.radioButton4.performClick()
        val editor = activity.mViewBinding.editorView
        val points = FloatArray(22) { i -> if (i % 2 == 0) 45f + 3 * (i / 2) else 45f }
        editor.imageMatrix.mapPoints(points)
        val down = SystemClock.uptimeMillis()
        for (i in 0 until 11) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                10 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            editor.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, action, points[2 * i], points[2 * i + 1], 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    private fun removeBar(activity: RemovalActivity) {
        stroke(activity)
        waitUntil { activity.historyManager.undoStack.size == 1 && activity.mViewBinding.editorView.isEnabled }
    }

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
        private val GREY = Color.rgb(128, 128, 128)
    }
}
