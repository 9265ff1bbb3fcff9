/*
 * Caches the four views of a filter-style cell (name label, preview image, selection marker and
 * VIP icon), each found by id once per holder. FilterListAdapter creates it for kind 0 and fills
 * it in onBindViewHolder. The fields are nullable because findViewById returns null for an id
 * missing from the layout.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

public final class FilterCellViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    public final TextView nameTextView;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final View selectedView;

    @Nullable
    public final ImageView vipImageView;

    public FilterCellViewHolder(@NonNull View view) {
        super(view);
        this.nameTextView = view.findViewById(R.id.filtersNameTextView);
        this.imageView = view.findViewById(R.id.filterImageView);
        this.selectedView = view.findViewById(R.id.filterSelectedGreenView);
        this.vipImageView = view.findViewById(R.id.filterVipImageView);
    }

}
