/*
 * A single Robolectric test method resolves which activity to start, runs it through its full
 * setup, and waits for pending work. It then renders the window's decor view into a bitmap and
 * writes that as a PNG. Native graphics mode makes drawing produce real pixels, and xhdpi is two
 * pixels per dp, so the screen is 720 x 1280.
 */
package com.tortenia.removalfree

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app under Robolectric (the host) and draws the started screen to target/screen.png.
 * Not a test (its name doesn't end in Test): README runs it with
 * `mvn test -Dtest=AppLauncher [-Dactivity=com.tortenia.removalfree.activities.SomeActivity]`.
 * Without -Dactivity it starts the manifest's MAIN/LAUNCHER activity; the host makes the
 * Application (SubApp) first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    // The editor's Replicate calls go to the local stand-in (stubs/replicate), with a dummy token.
    @get:Rule
    val replicate = ReplicateRule()

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A blank -Dactivity counts as unset.
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
        val intent = if (name != null) Intent().setClassName(context, name)
        else context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        val root = activity.window.decorView
        // createBitmap throws if the decor view was never laid out and has a zero size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path resolves against the working directory.
        val out = File("target/screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("STARTED ${type.name}; screen ${root.width}x${root.height} drawn to ${out.path}")
    }
}
