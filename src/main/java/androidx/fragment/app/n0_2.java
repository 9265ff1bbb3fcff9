/*
 * Sends a back press to the same click listener the screen's close button uses. The listener is
 * built with action 1 and called with a null view, so back and close run one code path; an
 * unlisted kind throws IllegalStateException.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import adjustment.FiltersFragment;
import adjustment.PhotoFrameClickListener;
import adjustment.PhotoFrameFragment;
import adjustment.PremiumClickListener;

/**
 * The app's merged back-press callbacks, by kind: 2 closes the filters screen and 3 the frames
 * screen, as their close buttons do.
 */
public final class n0_2 extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public n0_2(Object target, int kind) {
        // Passing true enables the callback from the start, so it takes back presses as soon as it
        // is registered.
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 2:
                new PremiumClickListener((FiltersFragment) target, 1).onClick((View) null);
                return;
            case 3:
                new PhotoFrameClickListener((PhotoFrameFragment) target, 1).onClick((View) null);
                return;
            default:
                throw new IllegalStateException("No back callback of kind " + kind);
        }
    }
}
