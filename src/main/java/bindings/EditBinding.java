/*
 * An immutable holder of seven views from fragment_filters, set once by the constructor and never
 * reassigned.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_filters that FiltersFragment keeps. */
public final class EditBinding {
    public final ImageView acceptImageView;
    public final View artisticFilterLine;
    public final ImageView closeImageView;
    public final RecyclerView filtersRecyclerView;
    public final View normalFilterLine;
    public final LinearLayout photoFilterToolbarArtistic;
    public final LinearLayout photoFilterToolbarNormal;

    /**
     * Arguments come in the same order as the fields. Several share a type, such as the two
     * LinearLayouts, the two ImageViews and the two plain Views, so passing them in the wrong
     * order still compiles.
     */
    public EditBinding(ImageView acceptImageView, View artisticFilterLine, ImageView closeImageView, RecyclerView filtersRecyclerView,
                       View normalFilterLine, LinearLayout photoFilterToolbarArtistic, LinearLayout photoFilterToolbarNormal) {
        this.acceptImageView = acceptImageView;
        this.artisticFilterLine = artisticFilterLine;
        this.closeImageView = closeImageView;
        this.filtersRecyclerView = filtersRecyclerView;
        this.normalFilterLine = normalFilterLine;
        this.photoFilterToolbarArtistic = photoFilterToolbarArtistic;
        this.photoFilterToolbarNormal = photoFilterToolbarNormal;
    }
}
