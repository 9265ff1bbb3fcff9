/*
 * Fills list cells from an array of three-entry lists: selected icon id, unselected icon id and
 * label. g inflates view_adjustment_cell into an AdjustmentViewHolder, and f chooses the icon and
 * text color by comparing the position with selectedIndex. AdjustmentClickListener writes
 * selectedIndex on a tap, calls d() and then reports to listener.
 */
package app.editor.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.util.List;

public final class AdjustmentAdapter extends RecyclerView.e_2 {
    /**
     * Entries 0 and 1 must have a toString that Integer.parseInt accepts, or binding throws
     * NumberFormatException.
     */
    public final List<Object>[] items;
    /**
     * Starts at 0 by Java default, so the first cell shows as selected until a click changes it.
     */
    public int selectedIndex;
    public final AdjustmentListener listener;

    @Override
    public int a() {
        return this.items.length;
    }

    @Override
    public void f(RecyclerView.a0_2 viewHolder, int position) {
        AdjustmentViewHolder holder = (AdjustmentViewHolder) viewHolder;
        // Example: with selectedIndex 2, position 2 takes entry 0 and the green color, while
        // position 3 takes entry 1 and the gray one.
        boolean selected = selectedIndex == position ? true : false;

        TextView v;
        int idResource = selected ? Integer.parseInt(items[position].get(0).toString()) : Integer.parseInt(items[position].get(1).toString());
        if(selected) {
            if ((v = holder.nameView) != null)
                v.setTextColor(Color.parseColor("#00d789"));
        } else {
            if ((v = holder.nameView) != null)
                v.setTextColor(Color.parseColor("#3d4847"));
        }
        ImageView iconView;
        if ((iconView = holder.iconView) != null)
            iconView.setImageResource(idResource);
        if ((v = holder.nameView) != null)
            v.setText(items[position].get(2).toString());

        // Each bind attaches a new listener holding this position.
        holder.a.setOnClickListener(new AdjustmentClickListener(this, position));
    }

    @Override
    public AdjustmentViewHolder g(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View filterCell = inflater.inflate(R.layout.view_adjustment_cell, parent, false);

        g_2.d(filterCell, "filterCell");
        return new AdjustmentViewHolder(filterCell);
    }

    public AdjustmentAdapter(List<Object>[] items, AdjustmentListener adjustmentListener) {
        g_2.e(adjustmentListener, "adjustmentListener");
        this.items = items;
        listener = adjustmentListener;
    }

    public static final class AdjustmentViewHolder extends RecyclerView.a0_2 {
        public TextView nameView;
        public ImageView iconView;
        public AdjustmentViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.adjustmentNameTextView);
            iconView = (ImageView) view.findViewById(R.id.adjustmentImageView);
        }
    }
}
