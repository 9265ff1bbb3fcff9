/*
 * fit shrinks a bitmap while keeping its aspect ratio, and encode turns a bitmap into a PNG data
 * URI for upload.
 */
package app.encoding

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

/** Images as the Replicate API takes them inline. */
object Base64Images {
    /** The bitmap scaled down, never up, so that its longer side is at most maxSide. */
    @JvmStatic
    fun fit(bitmap: Bitmap, maxSide: Int): Bitmap {
        val longer = max(bitmap.width, bitmap.height)
        if (longer <= maxSide) return bitmap
        // For example, 4000x3000 with maxSide 1024 gives scale 0.256 and a 1024x768 result.
        val scale = maxSide.toFloat() / longer
        // max(1, …) keeps a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * scale).roundToInt()),
            max(1, (bitmap.height * scale).roundToInt()),
            true,
        )
    }

    /** A PNG data URI of the bitmap. */
    @JvmStatic
    fun encode(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
        // NO_WRAP keeps the base64 text on one line, with no line breaks inside the URI.
        return "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
