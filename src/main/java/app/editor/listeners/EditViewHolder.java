/*
 * Caches the single icon view of an edit cell, found by id when the holder is created, for
 * EditAdapter to set on each bind.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

public final class EditViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null when the layout has no view with this id, which EditAdapter checks before setting the
     * image.
     */
    @Nullable
    public final ImageView imageView;

    public EditViewHolder(@NonNull View view) {
        super(view);
        this.imageView = view.findViewById(R.id.editImageView);
    }
}
