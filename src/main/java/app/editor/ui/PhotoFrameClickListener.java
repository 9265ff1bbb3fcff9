/*
 * Handles a tap on a frame cell and reports its position and the item's flag as locked.
 */
package app.editor.ui;

import android.view.View;

public final class PhotoFrameClickListener implements View.OnClickListener {
    public final PhotoFrameAdapter owner;
    public final int position;
    public final boolean selected;

    public PhotoFrameClickListener(PhotoFrameAdapter owner, int position, boolean selected) {
        this.owner = owner;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void onClick(View it) {
        owner.e(position);
        // Passes the previous selectedIndex to e, so it must come before the assignment below.
        owner.e(owner.selectedIndex);
        owner.selectedIndex = position;

        owner.listener.onPhotoFrameSelected(position, selected);
    }
}
