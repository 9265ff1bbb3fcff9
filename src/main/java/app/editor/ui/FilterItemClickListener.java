/*
 * Handles a tap on a filter cell, then reports the item's flag as locked, with state true and
 * intensity 1.0.
 */
package app.editor.ui;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final int position;
    public final boolean selected;

    public FilterItemClickListener(FilterAdapter owner, int position, boolean selected) {
        this.owner = owner;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public final void onClick(View it) {
        owner.e(position);
        // Reads selectedIndex before the next line replaces it, so e gets the previous selection.
        owner.e(owner.selectedIndex);
        owner.selectedIndex = position;

        owner.listener.onFilterSelected(selected, true, 1.0F, position);
    }
}
