package app.jalsanex

import android.graphics.Bitmap
import com.tortenia.removalfree.jalsanex.JalsaNexActivity

suspend fun runGenerationTask(
    token: String,
    activity: JalsaNexActivity,
    style: String,
    sourceImage: Bitmap,
    maskImage: Bitmap,
    seed: Int,
): List<String> {
    // Asks the activity's chosen model for seed images (the count the screen asked for); the style
    // string is sent as the prompt, and status updates go nowhere.
    return ReplicateClient.generateFill(
        token = token,
        context = activity,
        kind = activity.selectedModel,
        prompt = style,
        source = sourceImage,
        mask = maskImage,
        numberOfImages = seed,
        onStatus = {},
    )
}
