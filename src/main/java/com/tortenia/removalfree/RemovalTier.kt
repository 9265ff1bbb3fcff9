/*
 * Four tiers, from NONE up to PRO; @JvmField lets Java read analyticsValue as a plain field.
 */
package com.tortenia.removalfree

/** The subscription tiers; analyticsValue is the name logged and stored for a tier. */
enum class RemovalTier(@JvmField val analyticsValue: String) {
    NONE("none"),
    BASIC("basic"),
    PLUS("plus"),
    PRO("pro")
}
