// Stand-in for the on-device segmentation model behind performSegmentation (not in the tree, and
// no model can run on this host). It segments by colour: the background is what looks like the
// photo's border, the foreground is the rest, and the clothes are the foreground that isn't
// skin-toned. The mask is white where the category is, transparent elsewhere; null when empty.
package app.jalsanex

import android.graphics.Bitmap
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlin.math.abs

fun performSegmentation(activity: JalsaNexActivity, bitmap: Bitmap, request: SegmentationRequest): Bitmap? {
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    // The border's mean colour stands for the background.
    var r = 0L
    var g = 0L
    var b = 0L
    var n = 0
    for (y in 0 until height) for (x in 0 until width) {
        if (x != 0 && y != 0 && x != width - 1 && y != height - 1) continue
        val c = pixels[y * width + x]
        r += c shr 16 and 0xFF
        g += c shr 8 and 0xFF
        b += c and 0xFF
        n++
    }
    val br = (r / n).toInt()
    val bg = (g / n).toInt()
    val bb = (b / n).toInt()
    var marked = 0
    for (i in pixels.indices) {
        val c = pixels[i]
        val cr = c shr 16 and 0xFF
        val cg = c shr 8 and 0xFF
        val cb = c and 0xFF
        val foreground = abs(cr - br) + abs(cg - bg) + abs(cb - bb) > 60
        val hit = when (request.category) {
            SegmentCategory.FOREGROUND -> foreground
            SegmentCategory.BACKGROUND -> !foreground
            SegmentCategory.CLOTH -> foreground && !isSkin(cr, cg, cb)
        }
        pixels[i] = if (hit) 0xFFFFFFFF.toInt() else 0
        if (hit) marked++
    }
    if (marked == 0) return null
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/** The usual RGB skin rule: reddish, not grey, not too dark. */
private fun isSkin(r: Int, g: Int, b: Int): Boolean =
    r > 95 && g > 40 && b > 20 && maxOf(r, g, b) - minOf(r, g, b) > 15 && abs(r - g) > 15 && r > g && r > b
