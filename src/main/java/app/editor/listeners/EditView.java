package app.editor.listeners;

/** Marks the fragment that EditAdapter reports to. */
public interface EditView {
}
