/*
 * Callback receiving the index of the edit cell that was tapped.
 */
package app.editor.ui;

public interface EditListener {
    void onEditSelected(int pos);
}
