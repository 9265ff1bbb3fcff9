/*
 * A single process-wide slot, so a new assignment replaces any bitmap not yet taken.
 */
package app.shared

import android.graphics.Bitmap

/**
 * Hands a photo between the editor and the AI fill screen: the editor's photo going in, the filled
 * photo coming back. Whoever takes it clears it.
 */
object JalsaNexCache {
    @JvmField
    var bitmap: Bitmap? = null
}
