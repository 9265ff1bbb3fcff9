/*
 * Implemented by the overlay's host; its callers call it only when a listener is set.
 */
package prompt;

/** Told by the prompt editor overlay when a prompt is sent and when the overlay has faded out. */
public interface PromptEditorListener {
    void onPromptSubmit(String prompt);

    void onPromptEditorHidden(boolean cancelled);
}
