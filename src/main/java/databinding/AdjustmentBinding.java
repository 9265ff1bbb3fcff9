/*
 * Holds the four views that the adjustment and photo frame screens use, handed in already found.
 * The constructor only stores them and does no lookups or checks, so whatever the caller passes,
 * null included, is what the screens get.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_adjustment (and of fragment_photo_frame, which has the same four). */
public final class AdjustmentBinding {
    public final ImageView acceptImageView;
    public final ImageView closeImageView;
    public final RecyclerView filtersRecyclerView;
    public final TextView titleTextView;

    public AdjustmentBinding(ImageView acceptImageView, ImageView closeImageView, RecyclerView filtersRecyclerView, TextView titleTextView) {
        this.acceptImageView = acceptImageView;
        this.closeImageView = closeImageView;
        this.filtersRecyclerView = filtersRecyclerView;
        this.titleTextView = titleTextView;
    }
}
