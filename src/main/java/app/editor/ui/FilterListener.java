/*
 * Callback for a chosen filter: lock flag, state, intensity and index.
 */
package app.editor.ui;

public interface FilterListener {
    void onFilterSelected(boolean locked, boolean state, float intensity, int pos);
}
