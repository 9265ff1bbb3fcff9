/*
 * Handles a tap on an adjustment cell: stores its position as the owner's selectedIndex, calls
 * d(), then notifies the owner's listener.
 */
package app.editor.ui;

import android.view.View;

public final class AdjustmentClickListener implements View.OnClickListener {
    public final AdjustmentAdapter owner;
    public final int position;

    public AdjustmentClickListener(AdjustmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        owner.selectedIndex = position;
        owner.d();

        owner.listener.onAdjustmentSelected(position);
    }
}
