/*
 * Fills a RecyclerView of adjustment cells from an array of lists, one list per cell: entry 0 is
 * the drawable shown when the cell is selected, entry 1 the drawable shown otherwise, and entry 2
 * the label. onCreateViewHolder inflates view_adjustment_cell into an AdjustmentViewHolder.
 * onBindViewHolder compares the position with selectedPosition to pick the icon and label color,
 * then attaches a SwitchClickListener for that position.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import java.util.List;

public final class AdjustmentAdapter extends RecyclerView.Adapter {
    @NonNull
    public final List[] items;

    @NonNull
    public final AdjustmentItemCallback listener;

    /**
     * Holds the highlighted row; as an int field it starts at 0, so the first cell shows as
     * selected until something changes it.
     */
    public int selectedPosition;

    public AdjustmentAdapter(@NonNull List[] items, @NonNull AdjustmentItemCallback adjustmentListener) {
        this.items = items;
        this.listener = adjustmentListener;
    }

    /**
     * Binds data to a ViewHolder for 'adjusting' view.
     *
     * Configures item based on whether it is currently selected or not, and sets click listeners
     * for the item's views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdjustmentViewHolder viewHolder = (AdjustmentViewHolder) holder;
        TextView nameTextView = viewHolder.nameTextView;
        int imageRes;
        // Both branches set the text color because a recycled holder keeps the color of the cell
        // it showed before.
        if (selectedPosition == position) {
            // The entry is parsed from its string form, so it may be stored as an Integer or a
            // String; anything that is not a decimal int throws NumberFormatException.
            imageRes = Integer.parseInt(items[position].get(0).toString());
            if (nameTextView != null) {
                nameTextView.setTextColor(Color.parseColor("#00d789"));
            }
        } else {
            imageRes = Integer.parseInt(items[position].get(1).toString());
            if (nameTextView != null) {
                nameTextView.setTextColor(Color.parseColor("#3d4847"));
            }
        }

        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            imageView.setImageResource(imageRes);
        }

        if (nameTextView != null) {
            nameTextView.setText(items[position].get(2).toString());
        }

        // The position is captured at bind time and passed with kind 0, where EditAdapter passes
        // kind 1.
        viewHolder.itemView.setOnClickListener(new SwitchClickListener(this, position, 0));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellForm = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjustment_cell, parent, false);
        return new AdjustmentViewHolder(cellForm);
    }
}
