/*
 * Parses a fixed accent color once, at class load; the first parse result is discarded.
 */
package tortetro;

import android.graphics.Color;

public abstract class AccentColors {
    public static final int ACCENT_COLOR;

    static {
        Color.parseColor("#00BF7C");
        ACCENT_COLOR = Color.parseColor("#BF00BF7C");
    }
}
