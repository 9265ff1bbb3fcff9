/*
 * One listener class serves four buttons, told apart by the index given at construction; any index
 * above 2 acts as send. Sending only passes the overlay's text on, and does nothing when no
 * listener is set.
 */
package prompt;

import android.view.View;

import com.tortenia.removalfree.views.PromptBackHandlingEditText;
import com.tortenia.removalfree.views.PromptEditorOverlayView;

/** The overlay's buttons: 0 the backdrop and 1 close cancel it, 2 clears the prompt, 3 sends it. */
public final class PromptButtonClickListener implements View.OnClickListener {
    public final PromptEditorOverlayView overlay;
    public final int button;

    public PromptButtonClickListener(PromptEditorOverlayView overlay, int button) {
        this.overlay = overlay;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (button) {
            case 0:
            case 1:
                overlay.hide(true);
                return;
            case 2:
                ((PromptBackHandlingEditText) overlay.binding.promptEditText).setText("");
                return;
            default:
                PromptEditorListener listener = overlay.getListener();
                if (listener != null) {
                    listener.onPromptSubmit(overlay.getPromptText());
                }
        }
    }
}
