/*
 * Looks up the label and icon of an adjustment cell once, when the holder is created, so each bind
 * reuses them instead of searching the view tree again.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

public final class AdjustmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks this id;
     * AdjustmentAdapter checks before use.
     */
    @Nullable
    public final TextView nameTextView;

    @Nullable
    public final ImageView imageView;

    public AdjustmentViewHolder(@NonNull View view) {
        super(view);
        this.nameTextView = view.findViewById(R.id.adjustmentNameTextView);
        this.imageView = view.findViewById(R.id.adjustmentImageView);
    }
}
