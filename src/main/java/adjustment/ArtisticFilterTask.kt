/*
 * Restyles fragment.originBitmap with a 26-style model, stores the result in fragment.resultBitmap
 * at the previous result size, then reports back on the main thread. The image is stretched to
 * 900×900 and unpacked into normalized RGB floats. Those floats and a style-weight vector are fed
 * to fragment.lookupAssets, the model is run, and its output is fetched back into the same float
 * array. That array is repacked into opaque pixels and scaled to the stored size. Success goes to
 * processEditingCoroutine; an IllegalArgumentException goes to applyEditingCoroutine and any other
 * Exception to refreshEditingCoroutine, which both only hide progress.
 */
package adjustment

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import android.view.View
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.views.RemovalPremiumView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun artisticFilterTask(
    intensity: Int,
    styleIndex: Int,
    fragment: FiltersFragment,
    activity: RemovalActivity
) {
    try {
        // The chosen style gets the intensity share, the other 25 styles split the rest
        val intensityValue = intensity.toFloat()
        val styleVector = FloatArray(26) { (100.0f - intensityValue) / 25 / 100.0f }
        // styleIndex must be in 0..25, or this write throws an index exception that the generic
        // Exception catch handles. Example: intensity 60 gives 0.6 to the chosen style and (100 −
        // 60) / 25 / 100 = 0.016 to each of the other 25, which sums to 1.0.
        styleVector[styleIndex] = intensityValue / 100.0f
        
        // 900 × 900 = 810,000 pixels, with three floats each (2,430,000), in R, G, B order per
        // pixel.
        val pixels = IntArray(900 * 900)
        val inputData = FloatArray(900 * 900 * 3)
        
        // Read before resultBitmap is replaced at the end, so the output returns to the previous
        // result size.
        val resultWidth = fragment.resultBitmap.width
        val resultHeight = fragment.resultBitmap.height
        
        val resultSize = Size(resultWidth, resultHeight)
        // Aspect ratio is not kept: any origin size is stretched to 900×900 without filtering.
        val scaledInput = Bitmap.createScaledBitmap(fragment.originBitmap, 900, 900, false)
        scaledInput.getPixels(pixels, 0, 900, 0, 0, 900, 900)
        
        // Normalized RGB input for the model
        for (i in pixels.indices) {
            val pixel = pixels[i]
            // Alpha is dropped; pixel 0xFF336699 yields 0x33/255 = 0.2, 0x66/255 = 0.4 and
            // 0x99/255 = 0.6.
            inputData[i * 3 + 0] = ((pixel shr 16) and 0xFF) / 255.0f
            inputData[i * 3 + 1] = ((pixel shr 8) and 0xFF) / 255.0f
            inputData[i * 3 + 2] = (pixel and 0xFF) / 255.0f
        }
        
        fragment.lookupAssets?.feed("input", inputData, 1, 900, 900, 3)
        fragment.lookupAssets?.feed("style_num", styleVector, 26)
        
        val tensorNames = Array(1) { "transformer/expand/conv3/conv/Sigmoid" }
        fragment.lookupAssets?.run(tensorNames)
        // fetch fills inputData, so the repack loop below reads the output with the same
        // three-floats-per-pixel layout.
        fragment.lookupAssets?.fetch(inputData)
        
        for (i in pixels.indices) {
            // Kotlin infix calls bind left to right, so the first term is (255 and 0xFF) shl 24, a
            // fully opaque alpha; each channel is scaled by 255 and truncated, so 0.5 becomes 127.
            pixels[i] = (255 and 0xFF shl 24) or 
                    ((inputData[3 * i + 0] * 255.0f).toInt() shl 16) or 
                    ((inputData[1 + i * 3] * 255.0f).toInt() shl 8) or 
                    (inputData[2 + i * 3] * 255.0f).toInt()
        }
        
        // setPixels needs a mutable bitmap, so the scaled input is copied as a mutable ARGB_8888
        // bitmap before being overwritten.
        val processedFullSize = scaledInput.copy(Bitmap.Config.ARGB_8888, true)
        processedFullSize.setPixels(pixels, 0, 900, 0, 0, 900, 900)
        
        // Bitmap.createScaledBitmap throws IllegalArgumentException when the stored width or
        // height is zero, which lands in the first catch.
        fragment.resultBitmap = Bitmap.createScaledBitmap(
            processedFullSize, 
            resultSize.width, 
            resultSize.height, 
            false
        )
        
        // The helpers touch views, so they run on the main dispatcher whatever dispatcher the
        // caller used.
        withContext(Dispatchers.Main) {
            processEditingCoroutine(fragment, activity)
        }
    } catch (exception: IllegalArgumentException) {
        // This catch must stay before the Exception catch, which would otherwise also take
        // IllegalArgumentException.
        Log.e("FiltersFragment", "Failed to apply artistic filter", exception)
        withContext(Dispatchers.Main) {
            applyEditingCoroutine(fragment, activity)
        }
    } catch (exception: Exception) {
        Log.e("FiltersFragment", "Unexpected artistic filter failure", exception)
        withContext(Dispatchers.Main) {
            refreshEditingCoroutine(fragment, activity)
        }
    }
}

/** The styled photo is ready: progress off, the premium view for a premium style, the preview to the editor. */
private fun processEditingCoroutine(fragment: FiltersFragment, activity: RemovalActivity) {
    // getString below needs an attached fragment, so a result that arrives after the fragment is
    // removed is dropped without touching views.
    if (!fragment.isAdded) return
    fragment.hideProgress(activity)
    val premiumView = activity.mViewBinding.premiumView
    if (fragment.showPremium) {
        RemovalPremiumView.bindPremiumTexts(
            premiumView,
            fragment.getString(R.string.ORPremiumFilterTitle),
            fragment.getString(R.string.ORPremiumFilterDetail)
        )
        premiumView.visibility = View.VISIBLE
    } else {
        premiumView.visibility = View.INVISIBLE
    }
    fragment.editingListener?.didProcessEditingWithImage(fragment.activity, fragment.resultBitmap)
}

/** The style could not be made from these arguments: progress off. */
private fun applyEditingCoroutine(fragment: FiltersFragment, activity: RemovalActivity) {
    if (fragment.isAdded) fragment.hideProgress(activity)
}

/** The style failed: progress off. */
private fun refreshEditingCoroutine(fragment: FiltersFragment, activity: RemovalActivity) {
    if (fragment.isAdded) fragment.hideProgress(activity)
}
