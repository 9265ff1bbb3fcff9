/*
 * Inserts a new gallery entry for a JPEG named with a timestamp, then writes the activity's
 * mResultBitmap into it. Any exception comes back as a failed Result instead of being thrown.
 */
package app.removal.ui

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tortenia.removalfree.activities.RemovalActivity
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/** Saves the editor's photo into the gallery (MediaStore, Pictures/Removal) as a JPEG. */
class SaveResultCoroutine(private val activity: RemovalActivity) {
    operator fun invoke(scope: CoroutineScope): Result<Uri> = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Removal_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only set from Android 10 on, so older devices get no Removal
            // subfolder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Removal")
            }
        }
        val resolver = activity.contentResolver
        // A null from insert becomes an IOException, which runCatching turns into a failure.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("The gallery did not take the photo")
        resolver.openOutputStream(uri).use { out ->
            if (out == null || !activity.mResultBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw IOException("The photo could not be written")
            }
        }
        // The success value is the content Uri of the new gallery entry.
        uri
    }
}
