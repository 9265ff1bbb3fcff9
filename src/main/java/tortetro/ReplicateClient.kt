/*
 * Submits a prompt-based image edit to a Replicate model endpoint over OkHttp and waits for its
 * output. editImage encodes the bitmap and posts a prediction. It then runs the trial-usage
 * action, and pollPrediction follows the prediction's get URL until an output appears, the
 * prediction fails, or attempts run out. The output is then fetched and scaled back to the input's
 * size. execute and readErrorMessage turn each HTTP response into JSON or an IOException message.
 */
package tortetro

import android.graphics.Bitmap
import app.encoding.Base64Images
import app.removal.ui.PromptTrialUsageAction
import app.work.ProgressListener
import com.google.android.gms.internal.ads.em
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request
import okhttp3.Request.Builder as RequestBuilder
import okhttp3.RequestBody.Companion.toRequestBody

object ReplicateClient {

    @JvmField
    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * One shared client serves every call, so connections can be reused.
     */
    @JvmField
    val CLIENT = HttpClient()

    suspend fun editImage(
        baseUrl: String,
        replicateApiToken: String,
        prompt: String,
        bitmap: Bitmap,
        onProgress: ProgressListener,
        trialUsageButtonAction: PromptTrialUsageAction
    ): Bitmap {
        onProgress(EditStatus.SUBMITTING)

        // The bitmap passes through Base64Images.fit with 2048 before encoding; the original width
        // and height are kept for the final rescale.
        val base64Image = Base64Images.encode(Base64Images.fit(bitmap, 2048))
        val payload = JSONObject()
            .put(
                "input",
                JSONObject()
                    .put("images", JSONArray().put(base64Image))
                    .put("prompt", prompt)
                    .put("turbo", false)
                    .put("disable_safety_checker", false),
            )

        val request = RequestBuilder()
            .url("$baseUrl/v1/models/prunaai/p-image-edit/predictions")
            .method("POST", payload.toString().toRequestBody(JSON_MEDIA_TYPE))
            .addHeader("Authorization", "Bearer ${replicateApiToken}")
            .addHeader("Prefer", "wait=60")
            .build()

        val initialPrediction = execute(request)

        // This runs only after the submission succeeded, since execute throws on an HTTP error. It
        // runs before any output is known, so a later failed poll still counts.
        trialUsageButtonAction.invoke()
        val resultUrl = pollPrediction(replicateApiToken, initialPrediction)

        onProgress(EditStatus.DOWNLOADING)
        val editedBitmap = em.x(resultUrl)
            ?: throw IOException("Failed to download the edited image.")

        // Example: a 1000x750 input whose result comes back as 2048x1536 is scaled to 1000x750,
        // with filtering off.
        return if (editedBitmap.width == bitmap.width && editedBitmap.height == bitmap.height) {
            editedBitmap
        } else {
            Bitmap.createScaledBitmap(editedBitmap, bitmap.width, bitmap.height, false)
        }
    }

    suspend fun pollPrediction(
        replicateApiToken: String,
        initialPrediction: JSONObject,
    ): String {
        var prediction = initialPrediction
        // Each pass reads the current prediction; if it is still pending, the pass waits 2 seconds
        // and fetches it again. After 91 passes, about 182 seconds of waiting, it times out.
        repeat(91) {
            val output = readOutput(prediction)
            val status = prediction.optString("status")

            // A present output wins over the status.
            if (!output.isNullOrBlank()) {
                return output
            }

            if (status.equals("failed", ignoreCase = true) || status.equals("canceled", ignoreCase = true)) {
                throw IOException(prediction.opt("error")?.toString() ?: "AI edit failed.")
            }

            // A missing urls object or get field gives a blank string, which ends polling with an
            // error.
            val getUrl = prediction.optJSONObject("urls")?.optString("get").orEmpty()
            if (getUrl.isBlank()) {
                throw IOException("Replicate did not return a result URL.")
            }

            delay(2000L)
            prediction = execute(
                RequestBuilder()
                    .url(getUrl)
                    .method("GET", null)
                    .addHeader("Authorization", "Bearer ${replicateApiToken}")
                    .build(),
            )
        }

        throw IOException("AI edit timed out. Please try again.")
    }

    private fun readOutput(json: JSONObject): String? {
        // An array gives its first element, and a string is used as it is. Blank values and other
        // types give null, which means keep polling.
        return when (val output = json.opt("output")) {
            is JSONArray -> output.optString(0).takeIf { it.isNotBlank() }
            is String -> output.takeIf { it.isNotBlank() }
            else -> null
        }
    }

    fun execute(request: Request): JSONObject {
        // use closes the response. The body is read before the status check so error bodies can be
        // parsed.
        CLIENT.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw IOException(readErrorMessage(response.code, body))
            }
            if (body.isBlank()) {
                throw IOException("Empty response from Replicate.")
            }
            // A body that is not JSON makes this constructor throw a JSONException rather than an
            // IOException.
            return JSONObject(body)
        }
    }

    fun readErrorMessage(code: Int, body: String): String {
        val fallback = "Replicate request failed with code $code."
        if (body.isBlank()) {
            return fallback
        }

        return try {
            // The fields detail, error and title are tried in that order. For example,
            // {"detail":"Invalid token"} gives "Invalid token". A body that is not JSON gives
            // "Replicate request failed with code 401." for a 401.
            val json = JSONObject(body)
            json.opt("detail")?.toString()
                ?: json.opt("error")?.toString()
                ?: json.opt("title")?.toString()
                ?: fallback
        } catch (_: Throwable) {
            fallback
        }
    }
}
