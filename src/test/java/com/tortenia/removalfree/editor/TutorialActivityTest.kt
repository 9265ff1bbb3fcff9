/*
 * Checks that the brush panel's question button starts TutorialActivity, that the tutorial shows
 * its animated image, and that its close button finishes it. The tutorial is built from the very
 * intent the editor started, so it gets whatever extras the editor sent.
 */
package com.tortenia.removalfree.editor

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.tortenia.removalfree.R
import com.tortenia.removalfree.idle
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.activities.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TutorialActivityTest {
    @Test
    fun theEditorsQuestionButtonOpensTheTutorialAndItsCloseButtonClosesIt() {
        // A blank 8×8 bitmap is enough, since only the brush panel's button is used.
        val editor = openEditor(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        editor.mViewBinding.brushSizeView.questionImageView.performClick()
        val started = shadowOf(editor).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, started.component!!.className)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, started).setup().get()
        val gif = tutorial.findViewById<ImageView>(R.id.tutorialImageView)!!
        val end = System.currentTimeMillis() + 10_000
        // The drawable does not appear from idling the looper alone, so the loop also sleeps in
        // real time. The 10 s deadline ends the loop, so a missing image fails the assertion below
        // instead of hanging the test.
        while (gif.drawable == null && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertNotNull(gif.drawable)
        tutorial.findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
