/*
 * Handles a tap on a ThumbnailFilterAdapter cell, reporting the position with intensity 100, the
 * item's flag as locked, and state true.
 */
package app.editor.ui;

import android.view.View;

public final class FilterThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailFilterAdapter owner;
    public final int position;
    public final boolean selected;

    public FilterThumbnailClickListener(ThumbnailFilterAdapter owner, int position, boolean selected) {
        this.owner = owner;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void onClick(View it) {
        owner.e(position);
        // Must run before selectedIndex is overwritten, so that e receives the previous index.
        owner.e(owner.selectedIndex);
        owner.selectedIndex = position;

        owner.listener.onThumbnailSelected(position, 100, selected, true);
    }
}
