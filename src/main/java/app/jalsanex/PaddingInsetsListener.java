/*
 * Pads a view by a fixed base amount plus the system bar insets. On each insets pass, every side's
 * padding is reset to its stored base plus that side's bar inset, and the insets are returned
 * unchanged.
 */
package app.jalsanex;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public PaddingInsetsListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Starting from the stored base values keeps repeated passes from stacking. A base top of
        // 16 with a 24 px status bar gives 40 every time.
        Insets edgeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(this.paddingLeft + edgeInsets.left, this.paddingTop + edgeInsets.top,
                this.paddingRight + edgeInsets.right, this.paddingBottom + edgeInsets.bottom);
        return insets;
    }
}
