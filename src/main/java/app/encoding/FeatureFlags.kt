/*
 * Reads on/off switches from Remote Config by key.
 */
package app.encoding

/** Switches the app reads from Remote Config. */
object FeatureFlags {
    /** The AI fill's NSFW image filter: on unless Remote Config "ai_fill_nsfw_filter" says false. */
    @JvmStatic
    fun nsfwFilter() = Flag("ai_fill_nsfw_filter")

    class Flag(val key: String) {
        // Only the exact text "false" disables a flag, so "False" counts as on. Each call reads
        // the value again.
        fun isEnabled(): Boolean = configValue(remoteConfig(), key).asString() != "false"
    }
}
