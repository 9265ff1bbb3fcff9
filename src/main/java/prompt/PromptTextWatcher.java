/*
 * Acts only after each change, so the buttons see the final text; the other two callbacks do
 * nothing. Kind chooses the behaviour and what type target must be: for kind 3 it is the overlay
 * view. Any other kind throws on the first edit.
 */
package prompt;

import android.text.Editable;
import android.text.TextWatcher;

import com.tortenia.removalfree.views.PromptEditorOverlayView;

/** The prompt's text watcher; kind 3, its only kind, makes the prompt's buttons follow its text. */
public final class PromptTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public PromptTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 3:
                ((PromptEditorOverlayView) target).updateActionButtons();
                return;
            default:
                throw new IllegalStateException("No text watcher of kind " + kind);
        }
    }
}
