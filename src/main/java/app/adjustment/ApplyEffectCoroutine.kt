/*
 * Runs a 26-style transfer model on a 900×900 downscaled copy of fragment.mOriginBitmap and puts
 * the result, scaled back to the previous result size, in fragment.mResultBitmap. Pixels become
 * normalized RGB floats, are fed with a style weight vector, go through one session run, and the
 * sigmoid output is copied back over the same float array before being rebuilt as ints. Feed, run
 * and fetch must happen in that order on fragment.assetLoader; if it is null all three are skipped
 * and the output is just the rescaled original.
 */
package app.adjustment

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.util.Size
import app.runtime.ActivityResultRunnable
import com.tortenia.removalfree.activities.RemovalActivity
import java.nio.FloatBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tensorflow.DataType
import org.tensorflow.Output
import org.tensorflow.Session
import org.tensorflow.Tensor
import org.tensorflow.contrib.android.TensorFlowInferenceInterface

private suspend fun applyEffectCoroutine(
    strength: Int,
    styleIndex: Int,
    fragment: FiltersFragment,
    activity: RemovalActivity,
) {
    // Splits the remaining weight over the other 25 styles: strength 60 gives (100 − 60) / 25 /
    // 100 = 0.016 each, the chosen style gets 0.6, and the 26 weights sum to 1.0.
    val weight = (100.0f - strength) / 25 / 100.0f
    val styleWeights = FloatArray(26) { weight }
    // styleIndex must lie in 0..25, otherwise this throws ArrayIndexOutOfBoundsException.
    styleWeights[styleIndex] = strength / 100.0f
    val intValues = IntArray(900 * 900)
    val floatValues = FloatArray(900 * 900 * 3)
    // Uses nearest-neighbour scaling, because the filter flag is false; the size matches the [1,
    // 900, 900, 3] input shape fed below.
    val bitmap = Bitmap.createScaledBitmap(fragment.mOriginBitmap, 900, 900, false)

    bitmap.getPixels(intValues, 0, 900, 0, 0, 900, 900)
    // encode image pixel data into a float array
    for (i in 0 until (900 * 900)) {
        val pixel = intValues[i]
        // Alpha is dropped and each channel mapped to 0..1; for pixel 0xFF336699 the red byte 0x33
        // = 51 becomes 0.2.
        floatValues[i * 3 + 0] = (pixel shr 16 and 0xFF) / 255.0f
        floatValues[i * 3 + 1] = (pixel shr 8 and 0xFF) / 255.0f
        floatValues[i * 3 + 2] = (pixel and 0xFF) / 255.0f
    }

    // Fill the data into the input array
    fragment.assetLoader?.feed(
        "input", floatValues, *longArrayOf(1, 900, 900, 3)
    )
    fragment.assetLoader?.feed(
        "style_num", styleWeights, *longArrayOf(26)
    )

    // Run the model and keep the output tensors
    fragment.assetLoader?.apply {
        val outputNames = arrayOf("transformer/expand/conv3/conv/Sigmoid")
        b()
        // Add the output nodes.
        for (o in 0..<1) {
            val outputName = outputNames[o]
            f.add(outputName)
            val outputSpec = TensorFlowInferenceInterface.TensorId.a(
                outputName
            )
            val operation = c.a(outputSpec.a)
            c.c.add(Output<Any>(operation, outputSpec.b))
        }
        // Run the model.
        try {
            val runner = c
            // Each handle array is sized from its runner collection and filled in that
            // collection's iteration order, so paired handle and index arrays line up position by
            // position for Session.a.
            val inputTensorHandles = LongArray(runner.b.size)
            val inputOpHandles = LongArray(runner.a.size)
            val inputOpIndices = IntArray(runner.a.size)
            val outputOpHandles = LongArray(runner.c.size)
            val outputOpIndices = IntArray(runner.c.size)
            val targetOpHandles = LongArray(runner.d.size)
            val outputCount = runner.c.size
            val outputTensorHandles = LongArray(outputCount)

            var idx = 0
            for (tensor in runner.b) {
                inputTensorHandles[idx] = tensor.t
                idx++
            }
            idx = 0
            for (input in runner.a) {
                inputOpHandles[idx] = input.a.a
                inputOpIndices[idx] = input.b
                idx++
            }
            idx = 0
            for (output in runner.c) {
                outputOpHandles[idx] = output.a.a
                outputOpIndices[idx] = output.b
                idx++
            }
            idx = 0
            for (target in runner.d) {
                targetOpHandles[idx] = target.a
                idx++
            }

            // Closed in finally so it is released even when Session.a throws.
            val reference = runner.Reference()
            try {
                Session.a(
                    b.w,
                    runner.e,
                    inputTensorHandles,
                    inputOpHandles,
                    inputOpIndices,
                    outputOpHandles,
                    outputOpIndices,
                    targetOpHandles,
                    false,
                    outputTensorHandles
                )
            } finally {
                reference.close()
            }

            // Wrap the returned handles, releasing them all if one fails
            val outputs = ArrayList<Tensor<*>>()
            for (i in 0 until outputCount) {
                try {
                    outputs.add(Tensor.q(outputTensorHandles[i]))
                } catch (e: Exception) {
                    for (tensor in outputs) {
                        tensor.close()
                    }
                    outputs.clear()
                    throw e
                }
            }
            // The next block reads these tensors by position, matching the order of names in f.
            g = outputs
        } catch (e: RuntimeException) {
            Log.e(
                "TensorFlowInferenceInterface",
                "Failed to run TensorFlow inference with inputs:[" + TextUtils.join(", ", d) +
                    "], outputs:[" + TextUtils.join(", ", f) + "]"
            )
            throw e
        } finally {
            // Runs on success and failure alike, so the next call gets a fresh b.Runner() rather
            // than this one.
            a()
            c = b.Runner()
        }
    }

    // Copy the output Tensor back into the float array
    fragment.assetLoader?.apply {
        val floatBuffer = FloatBuffer.wrap(floatValues)

        var outputIdx = 0
        var fetched = false
        // outputIdx counts the entries of f before the wanted name and is used as the index into
        // g.
        for (outputName in f) {
            if (outputName == "transformer/expand/conv3/conv/Sigmoid") {
                val outputTensor = g[outputIdx] as Tensor<*>
                val dtype = outputTensor.u
                // Checked before copying, so a non-float tensor raises IllegalArgumentException
                // instead of being read as floats.
                if (dtype != DataType.FLOAT) {
                    throw IllegalArgumentException(
                        String.format(
                            "cannot use %s with Tensor of type %s",
                            floatBuffer.javaClass.name,
                            dtype
                        )
                    )
                }
                // Overwrites floatValues from its start; the buffer holds 900 × 900 × 3 floats, so
                // a larger output raises BufferOverflowException.
                floatBuffer.put(outputTensor.a().asFloatBuffer())
                fetched = true
                break
            }
            outputIdx++
        }

        // Reached only when no entry of f equals the output name.
        if (!fetched) {
            throw RuntimeException(
                "Node 'transformer/expand/conv3/conv/Sigmoid' was not provided to run(), so it cannot be read"
            )
        }
    }

    // reconstruct image pixels
    for (i in 0 until (900 * 900)) {
        // toInt truncates, so 0.2 × 255 = 51.0 gives 51 and 0.999 gives 254; alpha is forced to
        // 0xFF.
        val r = (floatValues[i * 3 + 0] * 255).toInt()
        val g = (floatValues[i * 3 + 1] * 255).toInt()
        val b = (floatValues[i * 3 + 2] * 255).toInt()
        intValues[i] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }
    // The copy is mutable, which setPixels requires, and the scaled bitmap is left unchanged.
    val byteMutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    byteMutable.setPixels(intValues, 0, 900, 0, 0, 900, 900)

    // apply the effect image
    val viewFinderSize = Size(
        fragment.mResultBitmap.width,
        fragment.mResultBitmap.height
    )
    fragment.mResultBitmap = Bitmap.createScaledBitmap(
        byteMutable,
        viewFinderSize.width,
        viewFinderSize.height,
        false
    )

    // Called from the main thread, runOnUiThread runs the runnable at once instead of queuing it.
    withContext(Dispatchers.Main) {
        // post the result to the UI thread
        activity.runOnUiThread(
            ActivityResultRunnable(
                1,
                activity,
                fragment
            )
        )
    }
}
