/*
 * Caches the views of a photo frame cell using the filter cell layout ids, and adjusts them once
 * at creation for frames. FilterListAdapter creates it for kind 1 and still sets name text and VIP
 * visibility on each bind, but the label stays hidden.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

public final class PhotoFrameViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    public final TextView nameTextView;

    @Nullable
    public final ImageView imageView;

    @Nullable
    public final View selectedView;

    @Nullable
    public final ImageView vipImageView;

    public PhotoFrameViewHolder(@NonNull View view) {
        super(view);
        this.nameTextView = view.findViewById(R.id.filtersNameTextView);
        if (nameTextView != null) {
            // INVISIBLE rather than GONE keeps the space the label takes, so the shared cell
            // layout does not change size.
            this.nameTextView.setVisibility(View.INVISIBLE);
        }
        this.imageView = view.findViewById(R.id.filterImageView);
        this.selectedView = view.findViewById(R.id.filterSelectedGreenView);
        if (imageView != null) {
            // FilterListAdapter sets the scale type again on every bind, so this is only the
            // initial value.
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY); // imageview scaleType -> FIT_XY (non uniform scale)
        }
        this.vipImageView = view.findViewById(R.id.filterVipImageView);
    }

}
