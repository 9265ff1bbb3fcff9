/*
 * Shared helpers for the Robolectric tests. A JUnit rule starts a ReplicateServer and, before each
 * test body, writes its base URL and a token into the app's "MyPreferences". Other helpers paint
 * plain test bitmaps, write a bitmap to a PNG in the cache directory, and open RemovalActivity on
 * that file's URI. The rest send touch gestures and pump the paused main looper. openEditor relies
 * on waitUntil, which runs the looper until the editor's progress bar is gone, so callers get an
 * activity that has already finished loading its photo or failing to.
 */
package com.tortenia.removalfree

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.tortenia.removalfree.activities.RemovalActivity
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replicate.ReplicateServer
import java.io.File
import java.time.Duration

/** The Replicate stand-in (stubs/replicate) for the length of a test, with the app's settings pointed at it. */
class ReplicateRule : ExternalResource() {
    /**
     * Assigned in before() and stopped in after(); being lateinit, reading it outside that span
     * throws.
     */
    lateinit var server: ReplicateServer

    override fun before() {
        server = ReplicateServer.start()
        // commit() writes synchronously, so both values are stored before the test body starts any
        // activity that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", 0).edit()
            .putString(RemovalActivity.PREFERENCE_REPLICATE_BASE_URL, server.baseUrl)
            .putString(RemovalActivity.PREFERENCE_REPLICATE_API_TOKEN, "test-token")
            .commit()
    }

    override fun after() = server.stop()
}

/** A width x height photo of colour; with bar, a black bar at x 50..70, y 42..48. */
fun photo(colour: Int, bar: Boolean = true, width: Int = 120, height: Int = 90): Bitmap {
    val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    photo.eraseColor(colour)
    // With the default 120 x 90 size the bar covers 20 x 6 pixels; a photo narrower than 70 or
    // shorter than 48 makes setPixel throw.
    if (bar) for (x in 50 until 70) for (y in 42 until 48) photo.setPixel(x, y, Color.BLACK)
    return photo
}

/** The editor on photo, written to a PNG file, once it has loaded. */
fun openEditor(photo: Bitmap): RemovalActivity {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
    // PNG is lossless, so the quality argument has no effect and the editor decodes exactly the
    // pixels painted here, which the tests' colour checks rely on.
    file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return openEditor("file://" + file.absolutePath)
}

/** The editor on the photo at uri, once it has loaded it or shown that it can't. */
fun openEditor(uri: String): RemovalActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), RemovalActivity::class.java).putExtra("imageUri", uri)
    // setup() takes the activity through create, start and resume, so its loading has begun before
    // waitUntil starts pumping the looper.
    val editor = Robolectric.buildActivity(RemovalActivity::class.java, intent).setup().get()
    waitUntil { editor.mViewBinding.progressBar.visibility == View.GONE }
    return editor
}

/** A finger down at the first photo point (x, y pairs, mapped to the view by imageMatrix), moved through the middle ones, up at the last. */
fun drag(view: View, imageMatrix: Matrix, vararg photoPoints: Float) {
    // mapPoints maps in place, so working on a copy leaves the caller's array unchanged.
    val points = photoPoints.copyOf()
    imageMatrix.mapPoints(points)
    val down = SystemClock.uptimeMillis()
    // Index of the last x, y pair: 6 floats give last = 2, so DOWN, MOVE, UP; 4 floats give DOWN,
    // UP; a single pair sends only DOWN, because the 0 branch matches first. A trailing odd float
    // is ignored.
    val last = points.size / 2 - 1
    for (i in 0..last) {
        val action = when (i) {
            0 -> MotionEvent.ACTION_DOWN
            last -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        // All events share the same downTime and step 16 ms apart, so a three-point drag spans 32
        // ms; the coordinates are already in view space after the mapping.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, action, points[2 * i], points[2 * i + 1], 0))
    }
}

/**
 * Runs every task already due on the paused main looper without advancing its clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Advances the looper clock by ms and runs whatever falls due, which is what delayed posts need.
 */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper, its clock moving on by tickMs each round if given, until done (20 s at the most). */
fun waitUntil(tickMs: Long = 0, done: () -> Boolean) {
    // The deadline uses the wall clock, not the looper clock, and the 20 ms sleep below gives
    // other threads real time to finish between pumps.
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        if (tickMs > 0) idleFor(tickMs) else idle()
        if (done()) return
        // Checked only after done(), so a condition that turns true on the last round still
        // passes; a timeout throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Each of red, green and blue of actual within tolerance of expected's. */
fun assertColour(expected: Int, actual: Int, tolerance: Int) {
    // Shifts 16, 8 and 0 select red, green and blue; alpha is never compared. Example: 0xFF3CAA50
    // against 0xFF3EA850 differ by 2 in red and green and pass at tolerance 2.
    val close = listOf(16, 8, 0).all { shift ->
        Math.abs((expected shr shift and 0xFF) - (actual shr shift and 0xFF)) <= tolerance
    }
    assertTrue("expected %08x, was %08x".format(expected, actual), close)
}
