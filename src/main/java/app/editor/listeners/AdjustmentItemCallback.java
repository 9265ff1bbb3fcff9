package app.editor.listeners;

/** Marks the fragment that AdjustmentAdapter reports to. */
public interface AdjustmentItemCallback {
}
