/*
 * Fixed lists of the fill models and of the stages a fill passes through; the constants carry data
 * only.
 */
package app.jalsanex

/**
 * The AI fill models on Replicate: modelName is the model's "owner/name", key the value saved as
 * the user's choice, eventName the analytics label of choosing it.
 */
enum class ModelKind(@JvmField val modelName: String, @JvmField val key: String, @JvmField val eventName: String) {
    /**
     * Renaming a key leaves any choice saved under the old key unmatched.
     */
    FLUX("black-forest-labs/flux-fill-dev", "flux", "model_flux"),
    COMFY_BRUSH("fofr/any-comfyui-workflow", "comfy_brush", "model_comfy_brush"),
    SDXL("konieshadow/fooocus-api", "sdxl", "model_sdxl"),
}

/** The steps of one fill that ReplicateClient.generateFill reports. */
enum class FillStatus { SUBMITTING, POLLING, READY }
