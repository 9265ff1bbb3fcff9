package app.jalsanex

import android.graphics.Bitmap
import com.tortenia.removalfree.jalsanex.JalsaNexActivity

suspend fun runGenerationTask(
    token: String,
    activity: JalsaNexActivity,
    prompt: String,
    sourceImage: Bitmap,
    maskImage: Bitmap,
    count: Int,
): List<String> {
    // Asks the activity's chosen model for count images (as many as the screen asked for); status
    // updates go nowhere.
    return ReplicateClient.generateFill(
        token = token,
        context = activity,
        kind = activity.selectedModel,
        prompt = prompt,
        source = sourceImage,
        mask = maskImage,
        numberOfImages = count,
        onStatus = {},
    )
}
