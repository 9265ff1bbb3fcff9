package app.jalsanex

import android.graphics.Bitmap
import tortetro.SwitchFunction
import com.tortenia.removalfree.jalsanex.JalsaNexActivity

suspend fun runGenerationTask(
    token: String,
    activity: JalsaNexActivity,
    style: String,
    sourceImage: Bitmap,
    maskImage: Bitmap,
    seed: Int,
): List<Bitmap> {
    // Asks for SwitchFunction.UNIT_RESULT images using the activity's generation config; the style
    // string is sent as the prompt.
    return ReplicateClient.generateFill(
        token = token,
        context = activity.generationConfig,
        prompt = style,
        sourceImage = sourceImage,
        maskImage = maskImage,
        seed = seed,
        count = SwitchFunction.UNIT_RESULT,
    )
}
