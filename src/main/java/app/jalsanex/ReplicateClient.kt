/*
 * Submits an inpainting prediction to Replicate and returns its output strings. generateFill fits
 * the source image, scales the mask to the same size and builds an input for the chosen model. It
 * then resolves a version id, posts the prediction and passes the response to pollResult, which
 * repeats authorized GETs until output appears. Every HTTP call goes through requestJson, which
 * turns a failed status or an empty body into an IOException whose message comes from
 * errorMessage. On success, onStatus receives SUBMITTING, POLLING and READY in that order.
 */
package app.jalsanex

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import app.encoding.Base64Images
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.tortenia.removalfree.activities.RemovalActivity

object ReplicateClient {

    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * One client serves every call. The 90 second read timeout must outlast the 60 second Prefer
     * wait sent with the prediction POST.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .writeTimeout(90, TimeUnit.SECONDS)
        .build()

    /**
     * Only GETs are built here. The prediction POST in generateFill adds the same Bearer header
     * itself.
     */
    private fun authorizedGet(
        url:   String,
        token: String,
    ): Request  =
         Request.Builder()
            .url(url)
            .get()
            .addHeader("Authorization", "Bearer $token")
            .build()

    /**
     * execute() blocks the calling thread even inside the suspend callers. The body is read inside
     * use, so the response is closed on every path, including the throw for a failed status.
     */
    private fun requestJson(request: Request): JSONObject {
         val body = httpClient.newCall(request).execute().use { response ->
             val raw = response.body?.string().orEmpty()
             if (!response.isSuccessful) {
                throw IOException(errorMessage(response.code, raw))
            }

            raw
        }

         // A success status with a blank body is also reported as an IOException, because
         // JSONObject("") would throw a JSONException instead.
         if (body.isBlank()) {
            throw IOException("Empty response from Replicate.")
        }

        // A body that is not JSON still throws JSONException here, not IOException.
        return JSONObject(body)
    }

    private fun errorMessage(
        code: Int,
        body: String
    ): String {
        if (body.isBlank()) {
            return "Replicate request failed ($code)."
        }

        // Tries the detail field, then error, then title. If the body is not JSON or has none of
        // these fields, the generic message is used; for example, a 422 with a plain-text body
        // gives "Replicate request failed (422).".
        return runCatching {
            val json = JSONObject(body)
            json.opt("detail")?.toString()
                ?: json.opt("error")?.toString()
                ?: json.opt("title")?.toString()
        }.getOrNull() ?: "Replicate request failed ($code)."
    }

    /**
     * Blank entries are dropped, so an array holding only blank strings counts as no output yet.
     */
    private fun stringsOf(array: JSONArray): List<String> =
        (0 until array.length())
            .map { array.optString(it) }
            .filter { it.isNotBlank() }

    // Polls the prediction until it has output, fails, or the attempts run out.
    private suspend fun pollResult(
        token: String,
        initial: JSONObject
    ): List<String> {
        var data = initial

         // 0..120 allows up to 121 fetches, each after a 2.5 s delay, so polling gives up after
         // roughly five minutes plus request time.
         for (attempt in 0..120) {
            val output = data.opt("output")
            // Output may be an array of strings, an object whose paths array holds them, or one
            // non-blank string. Any other shape means the output is not ready.
            val result = when {
                output is JSONArray -> stringsOf(output)
                output is JSONObject -> output.optJSONArray("paths")?.let(::stringsOf).orEmpty()
                output is String && output.isNotBlank() -> listOf(output)
                else -> emptyList()
            }

             // Output is checked before status, so a response that carries output is returned
             // whatever its status says.
             if (result.isNotEmpty()) {
                return result
            }

             // Only failed and canceled stop the loop early; any other status keeps polling.
             when (data.optString("status")) {
                "failed", "canceled" ->
                    throw IOException(data.opt("error")?.toString() ?: "AI Fill failed.")
            }

             // Each fetch uses urls.get from the latest response, not from the first one.
             val getUrl = data.optJSONObject("urls")?.optString("get").orEmpty()
            if (getUrl.isBlank()) {
                throw IOException("Replicate did not return a polling URL.")
            }

             // delay suspends without blocking a thread, but the requestJson call that follows
             // blocks.
             delay(2500)
            data = requestJson(authorizedGet(getUrl, token))
        }

        throw IOException("AI Fill timed out.")
    }

    private fun ByteArray.toBase64() =
        Base64.encodeToString(this, Base64.NO_WRAP)

     suspend fun generateFill(
        token: String,
        context: Context,
        kind: ModelKind,
        prompt: String,
        source: Bitmap,
        mask: Bitmap,
        numberOfImages: Int,
        onStatus: (FillStatus) -> Unit,
     ): List<String> {
        onStatus(FillStatus.SUBMITTING)

        // The mask is scaled to the fitted source size with filtering off. Nearest-neighbour
        // scaling keeps the mask edges hard, and each mask pixel lines up with a source pixel.
        val sourceImage = Base64Images.fit(source, 1536)
         val targetWidth = sourceImage.width
        val targetHeight = sourceImage.height
        val maskImage = Bitmap.createScaledBitmap(mask, targetWidth, targetHeight, false)

         // Both encoded strings are used only by the FLUX and SDXL inputs. COMFY_BRUSH packs the
         // bitmaps into a zip instead.
         val sourceData = Base64Images.encode(sourceImage)

        val maskData = Base64Images.encode(maskImage)

         val input = when (kind) {
             // numberOfImages maps to num_outputs, and the step count is fixed at 50.
             ModelKind.FLUX ->
                JSONObject()
                    .put("prompt", prompt)
                    .put("image", sourceData)
                    .put("mask", maskData)
                    .put("num_outputs", numberOfImages)
                    .put("num_inference_steps", 50)
                    .put("disable_safety_checker", false)

             // The prompt is inserted through JSONObject.quote after newlines become spaces, so
             // quotes or backslashes in it cannot break the workflow JSON. numberOfImages plays no
             // part on this path.
             ModelKind.COMFY_BRUSH ->
                run {
                    val workflowJson = """
            {
              "1": {
                "inputs": {
                  "image": "5.jpg",
                  "directory": "inputs",
                  "upload": "image"
                },
                "class_type": "LoadImage",
                "_meta": { "title": "Load Image" }
              },
              "45": {
                "inputs": {
                  "brushnet": "brushnet_random_mask_fp16.safetensors",
                  "dtype": "float16"
                },
                "class_type": "BrushNetLoader",
                "_meta": { "title": "BrushNet Loader" }
              },
              "47": {
                "inputs": {
                  "ckpt_name": "Realistic_Vision_V5.1.safetensors"
                },
                "class_type": "CheckpointLoaderSimple",
                "_meta": { "title": "Load Checkpoint" }
              },
              "49": {
                "inputs": {
                  "text": ${JSONObject.quote(prompt.replace("\n", " "))},
                  "clip": ["47", 1]
                },
                "class_type": "CLIPTextEncode",
                "_meta": { "title": "CLIP Text Encode (Prompt)" }
              },
              "50": {
                "inputs": {
                  "text": "ugly, low quality",
                  "clip": ["47", 1]
                },
                "class_type": "CLIPTextEncode",
                "_meta": { "title": "CLIP Text Encode (Negative)" }
              },
              "53": {
                "inputs": {
                  "image": "5_mask.png",
                  "directory": "inputs",
                  "channel": "red",
                  "upload": "image"
                },
                "class_type": "LoadImageMask",
                "_meta": { "title": "Load Image (as Mask)" }
              },
              "54": {
                "inputs": {
                  "seed": 2,
                  "steps": 20,
                  "cfg": 5,
                  "sampler_name": "euler_ancestral",
                  "scheduler": "normal",
                  "denoise": 1,
                  "model": ["59", 0],
                  "positive": ["59", 1],
                  "negative": ["59", 2],
                  "latent_image": ["59", 3]
                },
                "class_type": "KSampler",
                "_meta": { "title": "KSampler" }
              },
              "56": {
                "inputs": {
                  "samples": ["54", 0],
                  "vae": ["47", 2]
                },
                "class_type": "VAEDecode",
                "_meta": { "title": "VAE Decode" }
              },
              "57": {
                "inputs": {
                  "kernel": 10,
                  "sigma": 10,
                  "inpaint": ["56", 0],
                  "original": ["1", 0],
                  "mask": ["53", 0]
                },
                "class_type": "BlendInpaint",
                "_meta": { "title": "Blend Inpaint" }
              },
              "59": {
                "inputs": {
                  "scale": 0.9,
                  "start_at": 0,
                  "end_at": 10000,
                  "model": ["47", 0],
                  "vae": ["47", 2],
                  "image": ["1", 0],
                  "mask": ["53", 0],
                  "brushnet": ["45", 0],
                  "positive": ["49", 0],
                  "negative": ["50", 0]
                },
                "class_type": "BrushNet",
                "_meta": { "title": "BrushNet" }
              },
              "60": {
                "inputs": {
                  "filename_prefix": "ComfyUI_Image_1",
                  "images": ["57", 0]
                },
                "class_type": "SaveImage",
                "_meta": { "title": "Save Image" }
              }
            }
        """.trimIndent()

                    // The workflow loads its image and mask from a zip sent alongside it.
                    val zipBytes = ByteArrayOutputStream().use { stream ->
                        ZipOutputStream(stream).use { zip ->
                            zip.putNextEntry(ZipEntry("5.jpg"))
                            // The entry names must match the image fields of the LoadImage and
                            // LoadImageMask nodes. The mask goes in as lossless PNG, and the
                            // workflow reads it from the red channel.
                            sourceImage.compress(
                                Bitmap.CompressFormat.JPEG,
                                95,
                                zip
                            )
                            zip.closeEntry()

                            zip.putNextEntry(ZipEntry("5_mask.png"))
                            maskImage.compress(
                                Bitmap.CompressFormat.PNG,
                                100,
                                zip
                            )
                            zip.closeEntry()
                        }
                        // toByteArray runs after the inner use has closed the ZipOutputStream,
                        // which writes the archive's central directory. Reading it earlier would
                        // give an incomplete zip.
                        stream.toByteArray()
                    }

                    // The zip is sent inline as a base64 data URI next to the workflow text.
                    JSONObject()
                        .put("workflow_json", workflowJson)
                        .put(
                            "input_file",
                            "data:application/zip;base64," + zipBytes.toBase64()
                        )
                }

             // The prompt is sent both as the main prompt and as the inpaint prompt, and
             // numberOfImages maps to image_number.
             ModelKind.SDXL ->
                JSONObject()
                    .put("prompt", prompt)
                    .put("inpaint_additional_prompt", prompt)
                    .put("inpaint_input_image", sourceData)
                    .put("inpaint_input_mask", maskData)
                    .put("image_number", numberOfImages)
        }

         // One model uses a fixed version id; the others look up their version.
         val versionId = when (kind) {
            ModelKind.COMFY_BRUSH -> "bd7d45104209dc3e1e2765d364697f1393a92a210a0e47fdf943afbd2271a48c"

             else -> {
                // The model is fetched from the base URL supplied by
                // RemovalActivity.replicateBaseUrl, joined with kind.modelName.
                val model = String.format("%s/v1/models/%s", RemovalActivity.replicateBaseUrl(context), kind.modelName)

                 val modelJson = requestJson(authorizedGet(model, token))
                var resolvedVersionId =
                    modelJson.optJSONObject("latest_version")?.optString("id").orEmpty()

                 // With no latest_version id, the first entry in versions with a non-blank id is
                 // used.
                 if (resolvedVersionId.isBlank()) {
                    val versions = modelJson.optJSONArray("versions")

                     if (versions != null) {
                        for (index in 0 until versions.length()) {
                            resolvedVersionId =
                                versions.optJSONObject(index)?.optString("id").orEmpty()

                             if (resolvedVersionId.isNotBlank()) {
                                break
                            }
                        }
                    }
                }

                 // An id still blank after both lookups stops the job before anything is posted.
                 if (resolvedVersionId.isBlank()) {
                    throw IOException("Replicate model version not found for ${kind.modelName}.")
                }

                resolvedVersionId
            }
        }

        // The prediction body pairs the resolved version with the model-specific input.
        val body =
            JSONObject()
                .put("version", versionId)
                .put("input", input)

         // Prefer wait=60 asks Replicate to hold the response up to 60 s. If the prediction
         // finishes in that time, pollResult returns on its first check with no delay.
         val request =
            Request.Builder()
                .url(RemovalActivity.replicateBaseUrl(context) + "/v1/predictions")
                .post(body.toString().toRequestBody(JSON_MEDIA_TYPE))
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Prefer", "wait=60")
                .build()

         val prediction = requestJson(request)

        // POLLING is reported even when the POST response already carries output.
        onStatus(FillStatus.POLLING)

        val images = pollResult(
            token   = token,
            initial = prediction
        )

        // READY is reached only after pollResult returns a non-empty list; every failure above
        // throws before it.
        onStatus(FillStatus.READY)

         return images
    }
}
