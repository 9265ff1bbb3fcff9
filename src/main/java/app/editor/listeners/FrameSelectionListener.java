package app.editor.listeners;

/** Marks the fragment that FilterListAdapter's frame cells report to. */
public interface FrameSelectionListener {
}
