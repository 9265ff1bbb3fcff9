package app.image

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Photos as the data URIs an image model takes. */
object Base64Images {
    /** The bitmap scaled down so neither side passes maxSide; a smaller one as it is. */
    fun downscale(bitmap: Bitmap, maxSide: Int): Bitmap {
        val longest = maxOf(bitmap.width, bitmap.height)
        if (longest <= maxSide) return bitmap
        val scale = maxSide.toFloat() / longest
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true,
        )
    }

    /** A JPEG data URI of the bitmap. */
    fun encode(bitmap: Bitmap): String {
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        return "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
