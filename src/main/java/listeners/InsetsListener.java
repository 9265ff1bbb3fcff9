/*
 * Dispatches on kind, casting target to the type that kind expects. Only kind 15 is handled; any
 * other kind throws when insets first arrive, not at construction.
 */
package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's window-insets listeners, by kind. Kind 15: the prompt editor overlay keeps clear of the
 * system bars and the keyboard.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 15: {
                // Combining the two types takes the larger inset per side, so with the keyboard
                // open the bottom padding is the keyboard's height.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
                ((View) target).setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // The insets go back unchanged, so they are not marked consumed.
                return insets;
            }
            default:
                throw new IllegalStateException("No insets listener of kind " + kind);
        }
    }
}
