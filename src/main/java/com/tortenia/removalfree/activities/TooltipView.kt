/*
 * Shows a text popup below an anchor view that closes on a tap or after the given time, whichever
 * comes first.
 */
package com.tortenia.removalfree.activities

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.tortenia.removalfree.R

/** A small tip shown under a view for [durationMillis] ms, or until it is tapped. */
class TooltipView(private val context: Context, private val durationMillis: Int) {

    fun showAttachedTo(anchor: View, text: String) {
        val label = TextView(context)
        label.text = text
        label.setTextColor(Color.WHITE)
        label.setBackgroundResource(R.drawable.tooltip_background)
        // The padding is 8 dp in pixels, doubled on the sides: at density 2 that is 32 px left and
        // right and 16 px top and bottom.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        label.setPadding(2 * padding, padding, 2 * padding, padding)
        val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        label.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor)
        // Each call posts its own timer, so a popup already closed by a tap still has its timer
        // pending.
        anchor.postDelayed({ popup.dismiss() }, durationMillis.toLong())
    }
}
