/*
 * Sends the activity's current result image and a mask derived from sourceBitmap to a remote
 * prediction endpoint, then polls that prediction until it finishes and hands the final status
 * JSON to the activity. Both images are JPEG-encoded, base64 data URIs inside a JSON POST that
 * carries the activity's API token as a bearer header. Progress continuations run on the main
 * dispatcher after the POST succeeds and after each readable status response. Failures call
 * showInpaintingError and then enableUIAfterInpainting. Cancellation is rethrown instead. The
 * OkHttp execute calls block the thread that run is on.
 */
package com.tortenia.removalfree.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RemoteInpaintingCoroutine(
    private val activity: RemovalActivity,
    private val sourceBitmap: Bitmap,
    private val strength: Float,
) {
    suspend fun run() {
        try {
            val imageDataUri: String
            // The image sent is mResultBitmap, not sourceBitmap; sourceBitmap only feeds the mask.
            activity.mResultBitmap.let { bmp ->
                val stream = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                val bytes = stream.toByteArray()
                // NO_WRAP keeps the base64 on one line, which matters because it is pasted into a
                // JSON string literal where raw line breaks would be invalid.
                val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                imageDataUri = "data:image/jpeg;base64,$base64"
            }

            // Green pixels of the source become white mask pixels, everything else black
            val width = sourceBitmap.width
            val height = sourceBitmap.height
            val validMaskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // One getPixel and one setPixel per pixel, so cost grows with width times height.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val originalPixel = sourceBitmap.getPixel(x, y)
                    val green = Color.green(originalPixel)
                    val red = Color.red(originalPixel)
                    val blue = Color.blue(originalPixel)
                    // The comparison is strict and ignores alpha. For example (10, 200, 30)
                    // becomes white, while (200, 200, 30) ties with red and grey or black pixels
                    // have no dominant green, so all of these become black.
                    val isGreen = green > red && green > blue
                    val newPixel = if (isGreen) Color.WHITE else Color.BLACK
                    validMaskBitmap.setPixel(x, y, newPixel)
                }
            }
            // The mask is resized to the result bitmap's size so it lines up with the image sent.
            // Filtering is off, so scaling copies pixels instead of blending white and black edges
            // into grey.
            val scaledMaskBitmap = Bitmap.createScaledBitmap(
                validMaskBitmap,
                activity.mResultBitmap.width,
                activity.mResultBitmap.height,
                false
            )
            val maskDataUri =  scaledMaskBitmap.let {
                val stream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG,
                    90,
                    stream )
                "data:image/jpeg;base64,${
                    Base64.encodeToString(
                        stream.toByteArray(),
                        Base64.NO_WRAP
                    )
                }"
            }

            val client = OkHttpClient()
            // The interpolated data URIs need no escaping because the prefix and base64 output
            // contain no quote or backslash characters.
            val jsonBody = """
                {
                    "version": "cdac78a1bec5b23c07fd29692fb70baa513ea403a39e643c48ec5edadb15fe72",
                    "input": {
                        "mask": "$maskDataUri",
                        "image": "$imageDataUri"
                    }
                }
                """.trimIndent()

            val body = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder().url(RemovalActivity.replicateBaseUrl(activity.applicationContext) + "/v1/predictions")
                .post(body)
                .addHeader("Authorization", "Bearer ${RemovalActivity.apiToken(activity.applicationContext)}")
                .build()

            // use is inline, so each return inside it leaves run entirely and still closes the
            // response.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    activity.showInpaintingError()
                    activity.enableUIAfterInpainting()
                    return
                }
                withContext(Dispatchers.Main) {
                    (app.removal.ui.ProgressHalfContinuation(activity, null) as suspend CoroutineScope.() -> Unit)(this)
                }
                // A missing body becomes an empty string and takes the blank branch below.
                val predictionResponse = response.body?.string().orEmpty()
                if (predictionResponse.isBlank()) {
                    activity.showInpaintingError()
                    activity.enableUIAfterInpainting()
                    return
                }

                // Poll the prediction until it completes or the job is cancelled
                val getUrl = JSONObject(predictionResponse).getJSONObject("urls").getString("get")
                val statusClient = OkHttpClient()
                var completionFlag = false
                while (true) {
                    // An inactive job makes run return silently, without showing an error or
                    // re-enabling the UI.
                    coroutineContext[Job]?.let { job ->
                        if (!job.isActive) return
                    }
                    if (completionFlag) return

                    // The token is re-read for every poll instead of being kept from the POST.
                    val statusRequest = Request.Builder().url(getUrl)
                        .addHeader("Authorization", "Bearer ${RemovalActivity.apiToken(activity.applicationContext)}")
                        .build()

                    // Failed or blank status responses are skipped and retried after the delay;
                    // with no attempt limit, polling ends only on success, a failed or canceled
                    // prediction, cancellation or an exception.
                    statusClient.newCall(statusRequest).execute().use { statusResponse ->
                        if (statusResponse.isSuccessful) {
                            val statusBody = statusResponse.body?.string().orEmpty()
                            if (statusBody.isNotBlank()) {
                                val status = JSONObject(statusBody).optString("status")
                                withContext(Dispatchers.Main) {
                                    (app.removal.ui.ProgressStepContinuation(activity, strength, null) as suspend CoroutineScope.() -> Unit)(this)
                                }
                                // Both "completed" and "succeeded" count as done; "failed" and
                                // "canceled" end in the error; any other status keeps polling.
                                if (status == "failed" || status == "canceled") {
                                    activity.showInpaintingError()
                                    activity.enableUIAfterInpainting()
                                    return
                                }
                                if (status == "completed" || status == "succeeded") {
                                    completionFlag = true
                                    withContext(Dispatchers.Main) {
                                        (app.removal.ui.SetProgressContinuation(activity, strength, null) as suspend CoroutineScope.() -> Unit)(this)
                                    }
                                    // The whole status JSON is passed on, not an extracted output
                                    // field.
                                    activity.loadLamaResult(statusBody)
                                    return
                                }
                            }
                        }
                    }

                    // Two seconds between polls: ignoring request time, a prediction that finishes
                    // after 9 seconds is polled at 0, 2, 4, 6, 8 and 10 seconds and is seen done
                    // on the sixth request. delay throws CancellationException when the job is
                    // cancelled.
                    delay(2000)
                }
            }
        } catch (e: CancellationException) {
            // Without this rethrow, the catch-all below would swallow cancellation and report it
            // as an inpainting error.
            throw e
        } catch (e: Exception) {
            // Network, HTTP-client and JSON parsing exceptions all end here, so the UI is restored
            // whatever step failed.
            Log.e(activity.tag, "Failed to run remote inpainting", e)
            activity.showInpaintingError()
            activity.enableUIAfterInpainting()
        }
    }
}
