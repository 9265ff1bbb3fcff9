package app.editor.listeners;

/** Marks the fragment that FilterListAdapter's style cells report to. */
public interface FilterSelectionListener {
}
