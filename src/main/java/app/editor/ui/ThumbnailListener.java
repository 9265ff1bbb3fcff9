/*
 * Callback for a chosen thumbnail: index, intensity, lock flag and state.
 */
package app.editor.ui;

public interface ThumbnailListener {
    void onThumbnailSelected(int pos, int intensity, boolean locked, boolean state);
}
