/*
 * On a tap, marks its position as the owner's selectedIndex, calls d(), then passes the position
 * to the owner's listener.
 */
package app.editor.ui;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    public final EditAdapter owner;
    public final int position;

    public EditClickListener(EditAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        owner.selectedIndex = position;
        owner.d();

        owner.listener.onEditSelected(position);
    }
}
