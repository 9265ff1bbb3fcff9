/*
 * Fills icon-only list cells from an array of lists whose entries 0 and 1 are the selected and
 * unselected icon resource ids. f picks one by comparing the position with selectedIndex.
 * EditClickListener updates selectedIndex on a tap, before it calls d() and listener.
 */
package app.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.util.List;

public final class EditAdapter extends RecyclerView.e_2 {
    /**
     * Not final, so the array can be swapped; a() reads the length of whichever array is current.
     */
    public List<Object>[] items;
    public int selectedIndex;
    public final EditListener listener;

    @Override
    public int a() {
        return this.items.length;
    }

    @Override
    public void f(RecyclerView.a0_2 viewHolder, int position) {
        EditViewHolder holder = (EditViewHolder) viewHolder;
        boolean selected = selectedIndex == position ? true : false;

        // Both entries go through toString and Integer.parseInt, so a non-numeric entry throws
        // NumberFormatException. With selectedIndex 0, cell 0 uses entry 0 and every other cell
        // uses entry 1.
        int idResource = selected ? Integer.parseInt(items[position].get(0).toString()) : Integer.parseInt(items[position].get(1).toString());
        ImageView v;
        if ((v = holder.iconView) != null)
            v.setImageResource(idResource);

        holder.a.setOnClickListener(new EditClickListener(this, position));
    }

    @Override
    public EditViewHolder g(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View filterCell = inflater.inflate(R.layout.view_edit_cell, parent, false);

        g_2.d(filterCell, "filterCell");
        return new EditViewHolder(filterCell);
    }

    public EditAdapter(List<Object>[] items, EditListener editListener) {
        g_2.e(editListener, "editListener");
        this.items = items;
        listener = editListener;
    }

    public static final class EditViewHolder extends RecyclerView.a0_2 {
        public ImageView iconView;
        public EditViewHolder(View view) {
            super(view);

            iconView = (ImageView) view.findViewById(R.id.editImageView);
        }
    }
}
