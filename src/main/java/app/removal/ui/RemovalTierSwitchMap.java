/*
 * Lookup table for switching on RemovalTier, indexed by enum ordinal: ordinals 1 to 3 map to case
 * labels 1 to 3, and ordinal 0 stays 0, matching no case.
 */
package app.removal.ui;

import com.tortenia.removalfree.RemovalTier;

/** Maps RemovalTier ordinals to switch case labels. */
public abstract class RemovalTierSwitchMap {
    public static final int[] $SwitchMap$com$tortenia$removalfree$RemovalTier;

    static {
        int[] mapping = new int[RemovalTier.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tortenia$removalfree$RemovalTier = mapping;
    }
}
