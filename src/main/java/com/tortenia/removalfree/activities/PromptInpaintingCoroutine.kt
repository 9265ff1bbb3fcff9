/*
 * Runs a prompt-driven image edit as one suspending call that either returns the edited bitmap or
 * throws an IOException carrying one of the supplied messages. When the activity enables the NSFW
 * check, the source is checked first. A non-blank API token is then required, the prompt and
 * bitmap go to ReplicateClient.editImage, and the generated image gets the same check before it is
 * returned.
 */
package com.tortenia.removalfree.activities

import analytics.Analytics
import android.graphics.Bitmap
import android.os.Bundle
import app.work.ProgressListener
import java.io.IOException
import tortetro.ReplicateClient

class PromptInpaintingCoroutine(
    private val activity: RemovalActivity,
    private val sourceBitmap: Bitmap,
    private val nsfwInputMessage: String,
    private val missingKeyMessage: String,
    private val prompt: String,
    private val nsfwResultMessage: String,
    private val safetyEnabled: Boolean,
) {
    suspend fun run(): Bitmap {
        // The flag is read only once, so the input and output checks use the same setting even if
        // it changes during the network call.
        val promptNsfwEnabled = activity.isPromptNsfwCheckEnabled()
        if (promptNsfwEnabled && activity.isPromptImageLikelyNsfw(sourceBitmap)) {
            Analytics.instance().a(
                Bundle().apply { putString("label", "image_input_nsfw") },
                "edit_with_prompt"
            )
            throw IOException(nsfwInputMessage)
        }

        val apiKey = RemovalActivity.apiToken(activity.applicationContext)
        // isBlank rejects empty and whitespace-only tokens before any request or trial consumption
        // happens.
        if (apiKey.isBlank()) {
            throw IOException(missingKeyMessage)
        }

        // consumePromptTrial is evaluated as an argument, so it runs before editImage starts, even
        // when the edit later fails or its result is rejected.
        val generatedBitmap = ReplicateClient.editImage(
            baseUrl = RemovalActivity.replicateBaseUrl(activity.applicationContext),
            replicateApiToken = apiKey,
            prompt = prompt,
            bitmap = sourceBitmap,
            onProgress = ProgressListener(0, activity),
            trialUsageButtonAction = activity.consumePromptTrial(safetyEnabled),
        )
        // A flagged result is dropped by throwing, so the caller never receives the generated
        // bitmap.
        if (promptNsfwEnabled && activity.isPromptImageLikelyNsfw(generatedBitmap)) {
            Analytics.instance().a(
                Bundle().apply { putString("label", "result_nsfw") },
                "edit_with_prompt"
            )
            throw IOException(nsfwResultMessage)
        }

        return generatedBitmap
    }
}
