/*
 * Callback receiving the index of the adjustment cell that was tapped.
 */
package app.editor.ui;

public interface AdjustmentListener {
    void onAdjustmentSelected(int position);
}
