/*
 * Runs as an animation's end action and chooses by kind how to read target and flag. Kind 2
 * expects the overlay view; any other kind throws when run. The overlay is GONE before the
 * listener hears of it.
 */
package tasks;

import android.view.View;

import com.tortenia.removalfree.views.PromptEditorOverlayView;

import prompt.PromptEditorListener;

/**
 * The app's animation end actions, by kind. Kind 2: the prompt editor overlay has faded out; it is
 * gone, and its listener learns whether it was cancelled.
 */
public final class EndActionRunnable implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public EndActionRunnable(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PromptEditorOverlayView overlay = (PromptEditorOverlayView) target;
                overlay.setVisibility(View.GONE);
                PromptEditorListener listener = overlay.getListener();
                if (listener != null) {
                    // flag is passed through as cancelled; with no listener, the overlay is still
                    // hidden.
                    listener.onPromptEditorHidden(flag);
                }
                return;
            }
            default:
                throw new IllegalStateException("No end action of kind " + kind);
        }
    }
}
