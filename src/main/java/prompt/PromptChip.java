/*
 * Immutable holder of three strings, stored as given; nothing checks them for null or empty.
 */
package prompt;

/**
 * A suggestion under the prompt field: text is its caption, prompt what a tap puts in the field,
 * label its name in analytics.
 */
public final class PromptChip {
    public final String label;
    public final String text;
    public final String prompt;

    public PromptChip(String label, String text, String prompt) {
        this.label = label;
        this.text = text;
        this.prompt = prompt;
    }
}
