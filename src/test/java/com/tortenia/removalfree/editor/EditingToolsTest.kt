/*
 * Robolectric tests of RemovalActivity's editing tools, run with native graphics so bitmaps hold
 * real pixels and colour checks are meaningful. Each test opens the editor on a generated photo,
 * opens a tool by clicking its bottom-bar button, and takes the tool fragment from
 * R.id.editToolsLayout. It drives the tool through list cells, the shared alpha seek bar and the
 * accept and close buttons. The editor view's drawable shows the preview, while mResultBitmap
 * holds what was accepted. Every helper idles the main looper after its click, so fragment
 * transactions and posted updates have run before the next step.
 */
package com.tortenia.removalfree.editor

import adjustment.AdjustmentFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.removalfree.R
import com.tortenia.removalfree.assertColour
import com.tortenia.removalfree.idle
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.photo
import com.tortenia.removalfree.waitUntil
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import processing.AdjustmentHandler

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditingToolsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun adjustBrightensThePhotoOnAccept() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_adjustment_button)
        // The prompt entry button is hidden while a tool is open and is expected back after
        // accept.
        assertEquals(View.GONE, activity.mViewBinding.promptEntryButton.visibility)
        activity.mViewBinding.alphaSeekbar.progress = 75
        // Progress 75 affects the preview only: the next line checks that the result bitmap is
        // still grey.
        assertTrue(brightness(activity.mViewBinding.editorView.drawable.toBitmap()) > 200)
        assertEquals(GREY, activity.mResultBitmap.getPixel(5, 5))
        click(tool, R.id.acceptImageView)
        assertTrue(brightness(activity.mResultBitmap) > 200)
        assertEquals(View.VISIBLE, activity.mViewBinding.mainToolsLayout.visibility)
        assertEquals(View.VISIBLE, activity.mViewBinding.promptEntryButton.visibility)
        // Accepting records a history step, which enables undo.
        assertTrue(activity.mViewBinding.historyUndoButton.isEnabled)
    }

    @Test
    fun cancelLeavesThePhoto() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_adjustment_button)
        activity.mViewBinding.alphaSeekbar.progress = 10
        // Close throws the preview away: result and preview both stay grey, and the tool fragment
        // is removed from its container.
        click(tool, R.id.closeImageView)
        assertEquals(GREY, activity.mResultBitmap.getPixel(5, 5))
        assertEquals(GREY, activity.mViewBinding.editorView.drawable.toBitmap().getPixel(5, 5))
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.editToolsLayout))
    }

    @Test
    fun eachSliderMapsAroundItsNeutralPosition() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_adjustment_button) as AdjustmentFragment
        val seekBar = activity.mViewBinding.alphaSeekbar
        // Cell 6 is temperature, whose bar starts at 50. Progress 25 and 75 give 4500 and 8500:
        // 4000 apart over 50 steps.
        cell(tool, R.id.filtersRecyclerView, 6).performClick()
        assertEquals(50, seekBar.progress)
        seekBar.progress = 25
        assertEquals(4500f, tool.handler.temperature)
        seekBar.progress = 75
        assertEquals(8500f, tool.handler.temperature)
        // Cell 3's bar starts at 0, not 50, and progress 50 gives contrast 1.5, so each slider has
        // its own starting point.
        cell(tool, R.id.filtersRecyclerView, 3).performClick()
        assertEquals(0, seekBar.progress)
        seekBar.progress = 50
        assertEquals(1.5f, tool.handler.contrast)
        // back to temperature: its bar comes back where it was left
        cell(tool, R.id.filtersRecyclerView, 6).performClick()
        assertEquals(75, seekBar.progress)
    }

    @Test
    fun adjustmentsLeaveThePhotoAtTheirNeutralValuesAndMoveItAwayFromThem() {
        // A 3 x 1 photo with a dark bluish pixel, a light warm pixel and exact mid grey, so each
        // adjustment can be seen on a different kind of pixel.
        val photo = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888)
        photo.setPixels(intArrayOf(Color.rgb(30, 60, 90), Color.rgb(240, 200, 160), Color.rgb(128, 128, 128)), 0, 3, 0, 0, 3, 1)
        val handler = AdjustmentHandler(context.resources)
        // A fresh handler must return every pixel unchanged.
        val same = handler.applyAdjustments(photo, context)
        for (x in 0 until 3) assertEquals(photo.getPixel(x, 0), same.getPixel(x, 0))

        // Saturation 0 turns the light pixel grey: red, green and blue become equal.
        handler.saturation = 0f
        val grey = handler.applyAdjustments(photo, context).getPixel(1, 0)
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))

        // With saturation back at 1, temperature 12000 must make mid grey redder and less blue.
        handler.saturation = 1f
        handler.temperature = 12000f
        val warm = handler.applyAdjustments(photo, context).getPixel(2, 0)
        assertTrue(Color.red(warm) > 128 && Color.blue(warm) < 128)

        // With temperature 5000, shadow 1 and highlight 1, the dark pixel's blue rises above 90
        // and the light pixel's red falls below 240. Mid grey must come out exactly 128.
        handler.temperature = 5000f
        handler.shadow = 1f
        handler.highlight = 1f
        val toned = handler.applyAdjustments(photo, context)
        assertTrue(Color.blue(toned.getPixel(0, 0)) > 90)
        assertTrue(Color.red(toned.getPixel(1, 0)) < 240)
        assertEquals(GREY, toned.getPixel(2, 0))
    }

    @Test
    fun lookupFiltersRecolourThePhotoKeepingItsShapesAndMixAtHalfStrength() {
        // The left 60 columns stay green and the right 60 turn purple, with no bar, so the samples
        // at x 5 and x 115 fall one in each half.
        val twoColours = photo(GREEN, bar = false)
        for (x in 60 until 120) for (y in 0 until 90) twoColours.setPixel(x, y, PURPLE)
        val activity = openEditor(twoColours)
        val tool = openTool(activity, R.id.bottom_tools_filters_button)
        // Cell 0's thumbnail matches the source colours within 2 per channel. Reading it at x 115
        // needs it to be at least 116 pixels wide.
        val thumbnail = cell(tool, R.id.filtersRecyclerView, 0).findViewById<ImageView>(R.id.filterImageView)!!.drawable.toBitmap()
        assertColour(GREEN, thumbnail.getPixel(5, 5), 2)
        assertColour(PURPLE, thumbnail.getPixel(115, 5), 2)
        // Fog and Coral: each recolours green and purple its own way, and the two stay apart
        val looks = listOf(3, 5).map { position ->
            cell(tool, R.id.filtersRecyclerView, position).performClick()
            val preview = activity.mViewBinding.editorView.drawable.toBitmap()
            Pair(preview.getPixel(5, 5), preview.getPixel(115, 5))
        }
        for ((green, purple) in looks) {
            // Each filter must move both colours by more than 20 (summed channel difference) and
            // keep them more than 100 apart.
            assertTrue(distance(green, GREEN) > 20 && distance(purple, PURPLE) > 20 && distance(green, purple) > 100)
        }
        // Fog and Coral must also differ from each other on the green half.
        assertTrue(distance(looks[0].first, looks[1].first) > 20)
        val seekBar = activity.mViewBinding.alphaSeekbar
        seekBar.progress = 50
        // Calls the listener again with fromUser true, as a drag would, after setting progress
        // from code.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 50, true)
        click(tool, R.id.acceptImageView)
        val coral = looks[1].first
        // Half strength is the channel-wise integer average of Coral's green-half colour and the
        // original green, e.g. red (Coral red + 60) / 2, green (Coral green + 170) / 2, blue
        // (Coral blue + 80) / 2.
        val half = Color.rgb((Color.red(coral) + Color.red(GREEN)) / 2, (Color.green(coral) + Color.green(GREEN)) / 2, (Color.blue(coral) + Color.blue(GREEN)) / 2)
        assertColour(half, activity.mResultBitmap.getPixel(5, 5), 3)
        // The premium badge is invisible after Coral is accepted.
        assertEquals(View.INVISIBLE, activity.mViewBinding.premiumView.visibility)
    }

    @Test
    fun aPremiumFilterWithoutPremiumLeadsToTheSubscriptionScreen() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_filters_button)
        // Cell 1 brings up the premium badge; its accept must open the subscription screen.
        cell(tool, R.id.filtersRecyclerView, 1).performClick()
        assertAcceptNeedsPremium(activity, tool)
        // back to the original: accepted as it is, no premium needed
        cell(tool, R.id.filtersRecyclerView, 0).performClick()
        click(tool, R.id.acceptImageView)
        // Accepting the original starts nothing and leaves the photo grey.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(GREY, activity.mResultBitmap.getPixel(5, 5))
        assertEquals(View.VISIBLE, activity.mViewBinding.mainToolsLayout.visibility)
    }

    @Test
    fun anArtisticStyleIsPreviewedAndIsPremium() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_filters_button)
        // Switches to the artistic toolbar; a style shows the progress bar while it is made, so
        // waitUntil pumps until the bar is gone.
        click(tool, R.id.photo_filter_toolbar_artistic)
        cell(tool, R.id.filtersRecyclerView, 2).performClick()
        waitUntil { activity.mViewBinding.progressBar.visibility == View.GONE }
        val preview = activity.mViewBinding.editorView.drawable.toBitmap()
        // The style preview comes back at the photo's full width.
        assertEquals(activity.mResultBitmap.width, preview.width)
        assertTrue(preview.getPixel(5, 5) != GREY)
        assertAcceptNeedsPremium(activity, tool)
        // leaving while the next style is still being made gives the editor its touches back
        cell(tool, R.id.filtersRecyclerView, 3).performClick()
        // Back arrives while cell 3's style is still being made. After the pending fragment
        // transaction runs, the window must not keep FLAG_NOT_TOUCHABLE and the progress bar must
        // be hidden.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        assertEquals(View.GONE, activity.mViewBinding.progressBar.visibility)
    }

    @Test
    fun cropToASquareAndTurnAQuarter() {
        val activity = open()
        var tool = openTool(activity, R.id.bottom_tools_photo_edit_button)
        assertEquals(View.VISIBLE, activity.mViewBinding.cropImageView.visibility)
        // Crop cell 1 gives a square of the shorter side: 120 x 90 becomes 90 x 90.
        cell(tool, R.id.editSubToolbarRecyclerView, 1).performClick()
        click(tool, R.id.acceptImageView)
        assertEquals(90, activity.mResultBitmap.width)
        assertEquals(90, activity.mResultBitmap.height)

        // Undo restores the 120 x 90 photo before rotating, so the rotation's 90 x 120 is measured
        // from the original.
        activity.mViewBinding.historyUndoButton.performClick()
        tool = openTool(activity, R.id.bottom_tools_photo_edit_button)
        click(tool, R.id.photo_edit_toolbar_rotate)
        // Rotate cell 1 sets 90 degrees; a quarter turn swaps width and height.
        cell(tool, R.id.editSubToolbarRecyclerView, 1).performClick()
        assertEquals(90, activity.mViewBinding.rotateImageView.rotateAngle)
        click(tool, R.id.acceptImageView)
        assertEquals(90, activity.mResultBitmap.width)
        assertEquals(120, activity.mResultBitmap.height)
        assertEquals(View.GONE, activity.mViewBinding.rotateImageView.visibility)
    }

    @Test
    fun aFrameTurnsWithALandscapePhoto() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_photo_frame_button)
        // Frame cell 4 is portrait artwork and is expected turned to fit the landscape photo.
        cell(tool, R.id.photoFramgeRecyclerView, 4).performClick()
        click(tool, R.id.acceptImageView)
        // The expected colour is the top-left pixel of the decoded frame_4 resource.
        val frame = BitmapFactory.decodeResource(context.resources, R.drawable.frame_4).getPixel(0, 0)
        // the portrait frame's thick top edge is on the right once turned
        assertColour(frame, activity.mResultBitmap.getPixel(106, 45), 3)
        // The left edge of the frame is narrower than 10 pixels, and the centre stays untouched
        // grey.
        assertEquals(GREY, activity.mResultBitmap.getPixel(10, 45))
        assertEquals(GREY, activity.mResultBitmap.getPixel(60, 45))
    }

    @Test
    fun aPremiumFrameWithoutPremiumLeadsToTheSubscriptionScreen() {
        val activity = open()
        val tool = openTool(activity, R.id.bottom_tools_photo_frame_button)
        // Cell 1's frame needs premium; Back then closes the tool without applying it, so the
        // photo's edge at x 2 stays grey.
        cell(tool, R.id.photoFramgeRecyclerView, 1).performClick()
        assertAcceptNeedsPremium(activity, tool)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(GREY, activity.mViewBinding.editorView.drawable.toBitmap().getPixel(2, 45))
        assertEquals(View.VISIBLE, activity.mViewBinding.mainToolsLayout.visibility)
    }

    private fun open() = openEditor(photo(GREY, bar = false))

    private fun openTool(activity: RemovalActivity, button: Int): Fragment {
        // The idle runs the fragment transaction the click commits; the !! throws if no tool
        // opened.
        activity.findViewById<View>(button)!!.performClick()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.editToolsLayout)!!
    }

    private fun cell(tool: Fragment, list: Int, position: Int): View {
        val recycler = tool.requireView().findViewById<RecyclerView>(list)!!
        // Scrolling first makes the RecyclerView bind that cell; an unbound position would give a
        // null view holder.
        recycler.scrollToPosition(position)
        idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(tool: Fragment, id: Int) {
        tool.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    /** The pick shows the premium badge, and accepting it without premium opens the subscription screen. */
    private fun assertAcceptNeedsPremium(activity: RemovalActivity, tool: Fragment) {
        assertEquals(View.VISIBLE, activity.mViewBinding.premiumView.visibility)
        click(tool, R.id.acceptImageView)
        // Accept and the badge's button must each start the subscription screen;
        // nextStartedActivity pops each launch, so the second check sees its own.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.mViewBinding.premiumView.premiumButton.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Reads only red at (5, 5), enough for a grey photo whose channels move together.
     */
    private fun brightness(bitmap: Bitmap) = Color.red(bitmap.getPixel(5, 5))

    /**
     * Sum of the absolute red, green and blue differences, from 0 to 765; GREEN against PURPLE is
     * 80 + 110 + 90 = 280.
     */
    private fun distance(a: Int, b: Int) = listOf(16, 8, 0).sumOf { Math.abs((a shr it and 0xFF) - (b shr it and 0xFF)) }

    /**
     * Throws ClassCastException if the editor view shows anything other than a BitmapDrawable.
     */
    private fun android.graphics.drawable.Drawable.toBitmap() = (this as android.graphics.drawable.BitmapDrawable).bitmap

    companion object {
        /**
         * Exact 128 grey; the equality checks expect paths that don't edit the photo to keep it at
         * exactly this value.
         */
        private val GREY = Color.rgb(128, 128, 128)
        private val GREEN = Color.rgb(60, 170, 80)
        private val PURPLE = Color.rgb(140, 60, 170)
    }
}
