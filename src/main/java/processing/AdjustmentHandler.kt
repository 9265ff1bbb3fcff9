/*
 * Each pixel is unpacked into 0..1 floats and goes through brightness and contrast, then
 * saturation with shadow and highlight, then warmth, before being packed back. An optional sharpen
 * pass then runs over the whole array, and a new ARGB_8888 bitmap is built. Alpha passes through
 * untouched. Callers set the public fields before calling applyAdjustments.
 */
package processing

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap

/**
 * The seven adjustments of AdjustmentFragment, computed per pixel. Each value starts at its
 * neutral point, where it leaves the photo as it is: brightness -1..1 (0), highlight 0..1 (0),
 * shadow 0..1 (0), contrast 0.5..2 (1), sharpen 0..3 (0), saturation 0..2 (1) and temperature
 * 4000..12000 K (5000).
 */
class AdjustmentHandler(val resources: Resources) {
    var brightness = 0f
    var highlight = 0f
    var shadow = 0f
    var contrast = 1f
    var sharpen = 0f
    var saturation = 1f
    var temperature = 5000f

    /** A new bitmap: [originalImage] with every adjustment applied. */
    fun applyAdjustments(originalImage: Bitmap, context: Context): Bitmap {
        val w = originalImage.width
        val h = originalImage.height
        val pixels = IntArray(w * h)
        originalImage.getPixels(pixels, 0, w, 0, 0, w, h)
        // Warmth: above 5000 K toward 12000 K (+1), below toward 4000 K (-1).
        val warmth = if (temperature >= 5000f) (temperature - 5000f) / 7000f else (temperature - 5000f) / 1000f
        // One scratch array is reused for every pixel.
        val rgb = FloatArray(3)
        for (i in pixels.indices) {
            val p = pixels[i]
            rgb[0] = (p shr 16 and 0xFF) / 255f
            rgb[1] = (p shr 8 and 0xFF) / 255f
            rgb[2] = (p and 0xFF) / 255f
            // Contrast pivots on 0.5 after brightness is added: brightness 0.1 and contrast 2 turn
            // 0.6 into (0.7 - 0.5) * 2 + 0.5 = 0.9. Values may leave 0..1 until channel clamps
            // them.
            for (c in 0..2) rgb[c] = (rgb[c] + brightness - 0.5f) * contrast + 0.5f
            val grey = 0.2126f * rgb[0] + 0.7152f * rgb[1] + 0.0722f * rgb[2]
            // Shadows lift the dark half, highlights pull down the bright half.
            val lift = shadow * 0.5f * (1f - 2f * grey).coerceIn(0f, 1f)
            val pull = highlight * 0.5f * (2f * grey - 1f).coerceIn(0f, 1f)
            for (c in 0..2) {
                // Saturation scales each channel's distance from grey. Lift then pushes toward 1
                // and pull toward 0, both vanishing at grey 0.5; shadow 1 at grey 0.1 gives lift
                // 0.4.
                val v = grey + (rgb[c] - grey) * saturation
                rgb[c] = v + lift * (1f - v) - pull * v
            }
            // At 8500 K warmth is 0.5, so red gains 0.075 and blue loses 0.075; at 4500 K the
            // shift reverses.
            rgb[0] += 0.15f * warmth
            rgb[2] -= 0.15f * warmth
            pixels[i] = (p and 0xFF000000.toInt()) or (channel(rgb[0]) shl 16) or (channel(rgb[1]) shl 8) or channel(rgb[2])
        }
        if (sharpen > 0f) sharpen(pixels, w, h)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Unsharp mask: each pixel moves away from the mean of its four neighbours by [sharpen]. */
    private fun sharpen(pixels: IntArray, w: Int, h: Int) {
        // Neighbours are read from an unchanged copy, so pixels already sharpened do not feed
        // later ones.
        val source = pixels.copyOf()
        for (y in 0 until h) for (x in 0 until w) {
            val i = y * w + x
            // At the border, coordinates are clamped, so an edge pixel stands in for its missing
            // neighbour.
            val around = intArrayOf(
                source[y * w + maxOf(x - 1, 0)], source[y * w + minOf(x + 1, w - 1)],
                source[maxOf(y - 1, 0) * w + x], source[minOf(y + 1, h - 1) * w + x],
            )
            var out = source[i] and 0xFF000000.toInt()
            for (shift in intArrayOf(16, 8, 0)) {
                val v = source[i] shr shift and 0xFF
                val mean = around.sumOf { it shr shift and 0xFF } / 4f
                // A value of 100 with a neighbour mean of 80 and sharpen 1 gives 120; flat areas
                // stay as they are.
                out = out or (channel((v + sharpen * (v - mean)) / 255f) shl shift)
            }
            pixels[i] = out
        }
    }

    /**
     * Rounds and clamps: 0.5 gives 128 and 1.2 gives 255.
     */
    private fun channel(v: Float): Int = (v * 255f + 0.5f).toInt().coerceIn(0, 255)
}
