// Stands in for TensorFlow Mobile's TensorFlowInferenceInterface (org.tensorflow.contrib.android),
// which FiltersFragment calls under this name and which can't run here (native code): the
// style-transfer model. There is no model file; run() computes the output from what was fed, as
// the model's tensors say: "input" [1, h, w, 3] RGB in 0..1 and "style_num" [n] weights give one
// output of the input's shape in 0..1. Style k is a duotone in its own colour (hue k / n); the
// output is the weighted mix of the styles.
package lookup;

import android.content.res.AssetManager;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class LookupAssetLoader {
    private final Map<String, float[]> inputs = new HashMap<>();
    private float[] output;

    /**
     * Nothing is loaded here, while the real TensorFlowInferenceInterface constructor reads the
     * model graph from the assets.
     */
    public LookupAssetLoader(AssetManager assets) {
    }

    /**
     * dims are ignored here, while the real feed gives the tensor that shape.
     */
    public void feed(String name, float[] values, long... dims) {
        inputs.put(name, values.clone());
    }

    public void run(String[] outputNames) {
        float[] image = inputs.get("input");
        float[] weights = inputs.get("style_num");
        float[][] colours = new float[weights.length][3];
        float total = 0;
        for (int k = 0; k < weights.length; k++) {
            int c = Color.HSVToColor(new float[]{360f * k / weights.length, 0.8f, 1f});
            colours[k] = new float[]{Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f};
            total += weights[k];
        }
        output = new float[image.length];
        for (int i = 0; i < image.length; i += 3) {
            float luma = 0.299f * image[i] + 0.587f * image[i + 1] + 0.114f * image[i + 2];
            for (int k = 0; k < weights.length; k++) {
                for (int c = 0; c < 3; c++) {
                    // dark end: the colour at a fifth; light end: the colour halfway to white
                    float dark = colours[k][c] * 0.2f, light = (colours[k][c] + 1f) / 2f;
                    output[i + c] += weights[k] / total * (dark + (light - dark) * luma);
                }
            }
        }
    }

    public void fetch(float[] destination) {
        System.arraycopy(output, 0, destination, 0, Math.min(output.length, destination.length));
    }
}
