/*
 * Hands the overlay's text to its listener on the send action.
 */
package prompt;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortenia.removalfree.views.PromptEditorOverlayView;

/** The keyboard's send key sends the prompt, as the send button does. */
public final class PromptEditorActionListener implements TextView.OnEditorActionListener {
    public final PromptEditorOverlayView overlay;

    public PromptEditorActionListener(PromptEditorOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        PromptEditorListener listener = overlay.getListener();
        if (listener != null) {
            listener.onPromptSubmit(overlay.getPromptText());
        }
        // Returns true even with no listener, so the send action is consumed either way.
        return true;
    }
}
