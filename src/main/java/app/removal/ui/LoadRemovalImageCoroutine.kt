/*
 * Reads the bitmap at imageUri on the IO dispatcher and then continues in the caller's context. On
 * failure it shows an error and finishes; otherwise it sets up the bitmaps, UI, review and
 * optional bottom tools, and clears the loading state.
 */
package app.removal.ui

import android.net.Uri
import com.tortenia.removalfree.activities.RemovalActivity
import kotlinx.coroutines.withContext

suspend fun RemovalActivity.loadRemovalImage(showBottomTools: Boolean, imageUri: Uri) {
    val bitmap = withContext(kotlinx.coroutines.Dispatchers.IO) {
        return@withContext readSourceBitmap(imageUri)
    }
    if (bitmap == null) {
        showImageLoadErrorAndFinish()
    } else {
        initializeBitmaps(bitmap)
        initUI()
        initReview()
        attachBottomToolsFragmentIfNeeded(showBottomTools)
        showLoadingState(loading = false)
    }
}
