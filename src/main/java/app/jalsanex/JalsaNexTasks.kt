/*
 * Turns fill outputs into results. prepareResults downloads each URL, merges the output into the
 * source through blendResult, and flags each merge through classifyBitmap. Its two maps keep the
 * input's URL order, and results gets one entry per kept URL.
 */
package app.jalsanex

import android.graphics.Bitmap
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.jalsanex.JalsaNexActivity

/** The Replicate API token: the app's setting, shared with the editor. */
fun fetchToken(activity: JalsaNexActivity): String = RemovalActivity.apiToken(activity)

/** Whether the NSFW classifier flags the bitmap; with no classifier nothing is flagged. */
fun classifyBitmap(activity: JalsaNexActivity, bitmap: Bitmap): Boolean =
    activity.nsfwClassifier?.let { NsfwClassifier.classify(it, bitmap) } ?: false

/**
 * Downloads each output, blends it into the source where the mask is white, and flags the NSFW
 * blends. An output that can't be downloaded is left out.
 */
fun prepareResults(activity: JalsaNexActivity, urls: List<String>, source: Bitmap, mask: Bitmap): PreparedGeneration {
    val results = ArrayList<JalsaNexResult>()
    val downloaded = LinkedHashMap<String, Bitmap>()
    val blended = LinkedHashMap<String, Bitmap>()
    for (url in urls) {
        // A failed download skips the URL, so results can be shorter than urls. A repeated URL
        // overwrites its map entries yet adds a second result.
        val output = activity.loadFromUrl(url) ?: continue
        val result = blendResult(source, mask, output)
        downloaded[url] = output
        blended[url] = result
        results += JalsaNexResult(url, classifyBitmap(activity, result), false, 0)
    }
    return PreparedGeneration(results, downloaded, blended)
}

/** The source with the output, scaled to the source's size, in place of the mask's white pixels. */
fun blendResult(source: Bitmap, mask: Bitmap, output: Bitmap): Bitmap {
    val width = source.width
    val height = source.height
    // These are three full-size int arrays at 4 bytes per pixel, so a 4000x3000 source takes 48 MB
    // for each.
    val pixels = IntArray(width * height)
    val fill = IntArray(width * height)
    val marks = IntArray(width * height)
    source.getPixels(pixels, 0, width, 0, 0, width, height)
    Bitmap.createScaledBitmap(output, width, height, true).getPixels(fill, 0, width, 0, 0, width, height)
    // The mask is scaled without filtering, so no in-between values are created at its edges.
    Bitmap.createScaledBitmap(mask, width, height, false).getPixels(marks, 0, width, 0, 0, width, height)
    for (i in pixels.indices) {
        // Only the red channel decides: red 128 (0xFF808080) takes the output, and red 127 keeps
        // the source.
        if ((marks[i] shr 16 and 0xFF) > 127) pixels[i] = fill[i]
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
