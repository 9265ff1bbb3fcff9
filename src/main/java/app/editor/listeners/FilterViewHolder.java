/*
 * Caches the name, preview, selection marker and VIP icon of a filter cell, each looked up by id
 * once when the holder is built. FilterAdapter creates and binds it, and CellClickListener casts
 * to it for kind 0 clicks to read its adapter position. A field is null if the layout lacks its
 * id, so every user checks before touching it.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Represents a single filter cell. Contains a TextView(name), ImageView(filter icon, Vip icon) and a View(selected green view)
     */

    @Nullable
    public final TextView nameTextView;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final View selectedView;

    @Nullable
    public final ImageView vipImageView;


    public FilterViewHolder(@NonNull View view) {
        super(view);
        this.nameTextView = view.findViewById(R.id.filtersNameTextView);
        this.imageView = view.findViewById(R.id.filterImageView);
        this.selectedView = view.findViewById(R.id.filterSelectedGreenView);
        this.vipImageView = view.findViewById(R.id.filterVipImageView);
    }

}
