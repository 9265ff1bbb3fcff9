/*
 * A Function0 whose kind picks what Back does, with target cast to the type that kind expects. The
 * returned Boolean tells the caller whether the key was consumed.
 */
package callbacks;

import android.view.View;

import com.tortenia.removalfree.views.PromptEditorOverlayView;

import kotlin.jvm.functions.Function0;

/**
 * The app's Back-key callbacks, by kind; true when the key is used. Kind 2: the prompt field's Back
 * cancels the open prompt editor.
 */
public final class BackPressedCallback implements Function0<Boolean> {
    public final int kind;
    public final Object target;

    public BackPressedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Boolean invoke() {
        switch (kind) {
            case 2: {
                PromptEditorOverlayView overlay = (PromptEditorOverlayView) target;
                // INVISIBLE and GONE both return false here, which leaves the key unconsumed.
                if (overlay.getVisibility() != View.VISIBLE) {
                    return false;
                }
                // Hides the overlay only when it is visible, and reports the key as consumed.
                overlay.hide(true);
                return true;
            }
            default:
                // The kind is not checked at construction; an unknown kind throws on each Back
                // press.
                throw new IllegalStateException("No Back callback of kind " + kind);
        }
    }
}
