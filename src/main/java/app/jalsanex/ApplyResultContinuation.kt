package app.jalsanex

import android.os.Bundle
import app.analytics.Analytics
import app.network.http.NetworkHelper
import com.tortenia.removalfree.R
import com.tortenia.removalfree.jalsanex.JalsaNexActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * The download runs on the IO dispatcher and the bitmap is kept only if this result is still
  * selected, for finishJalsaNex to reuse.
  */
 suspend fun JalsaNexActivity.applyJalsaNexResult(item: JalsaNexResult) {
    val bitmap = withContext(Dispatchers.IO) {
        downloadResult(item.url)
    } ?: run {
        NetworkHelper.logFillEvent("ai_result_not_ready")
        Analytics.instance.log(Bundle(), "ai_result_not_ready")
        showError(R.string.JalsaNexGenerateFailed)
        return
    }

     val selected =
        resultAdapter.items.getOrNull(resultAdapter.selectedPosition)
    // Ignore the download if another result was selected meanwhile.
    if (selected?.url != item.url) {
        return
    }

    // The bitmap and URL are set together so finishJalsaNex can match them.
    pendingBitmap = bitmap
    pendingUrl = item.url

     binding.preview.setImageBitmap(bitmap)
}
