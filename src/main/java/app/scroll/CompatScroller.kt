/*
 * Wraps one OverScroller built from the given context and exposes it for direct use.
 */
package app.scroll

import android.content.Context
import android.widget.OverScroller

/** The scroller behind TouchImageView's fling. */
class CompatScroller(context: Context) {
    val overScroller = OverScroller(context)
}
