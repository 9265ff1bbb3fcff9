package app.editor.listeners;

/** Marks the fragment that FilterAdapter reports to. */
public interface FilterFragmentHost {
}
