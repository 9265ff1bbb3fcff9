/*
 * Finishes the fill by putting a bitmap into JalsaNexCache and closing the activity. The preview
 * kept by applyJalsaNexResult is reused only when its URL matches this item; otherwise the bitmap
 * is looked up by URL on the IO dispatcher.
 */
package app.jalsanex

import android.os.Bundle
import app.analytics.Analytics
import app.shared.JalsaNexCache
import app.network.http.NetworkHelper
import com.tortenia.removalfree.R
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JalsaNexActivity.finishJalsaNex(item: JalsaNexResult) {
    // A cached preview for another result can't be reused.
    if (pendingUrl != item.url) {
        pendingBitmap = null
        pendingUrl = null
    }
    val bitmap = pendingBitmap ?: withContext(Dispatchers.IO) {
        findByUrl(item.url)
    } ?: run {
        NetworkHelper.logFillEvent("ai_result_not_ready")
        Analytics.instance.log(Bundle(), "ai_result_not_ready")
        showError(R.string.JalsaNexGenerateFailed)
        return
    }

    // The cache is written before finish(); when no bitmap is found, the early return skips both
    // steps, so the activity stays open and shows the error.
    JalsaNexCache.bitmap = bitmap

    NetworkHelper.logFillEvent("done")
    Analytics.instance.log(Bundle(), "done")

     finish()
}
