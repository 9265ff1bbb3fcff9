/*
 * Shows a row of edit tool icons, where each element of items is a list whose entry 0 is the
 * drawable for the selected cell and entry 1 the drawable for the others. Binding compares the
 * position with selectedPosition, sets the icon on an EditViewHolder inflated from view_edit_cell,
 * and installs a SwitchClickListener of kind 1.
 */
package app.editor.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import java.util.List;

public final class EditAdapter extends RecyclerView.Adapter {
    public int selectedPosition;
    /**
     * Not final, so it can be swapped; getItemCount reads its length directly, so the adapter must
     * be notified after a swap.
     */
    public List[] items;
    public final EditView listener;

    public EditAdapter(@NonNull List[] items, @NonNull EditView editListener) {
        this.items = items;
        this.listener = editListener;
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellForm = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_edit_cell, parent, false);
        return new EditViewHolder(cellForm);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditViewHolder viewHolder = (EditViewHolder) holder;
        // For example, with selectedPosition 2, row 2 parses entry 0 and every other row parses
        // entry 1; a non-numeric entry throws NumberFormatException.
        int item = selectedPosition == position ? Integer.parseInt(items[position].get(0).toString()) : Integer.parseInt(items[position].get(1).toString());

        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            imageView.setImageResource(item);
        }

        viewHolder.itemView.setOnClickListener(new SwitchClickListener(this, position, 1));
    }
}
