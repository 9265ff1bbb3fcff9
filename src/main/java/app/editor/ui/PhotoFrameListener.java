/*
 * Callback for a chosen frame: its index and lock flag.
 */
package app.editor.ui;

public interface PhotoFrameListener {
    void onPhotoFrameSelected(int pos, boolean locked);
}
