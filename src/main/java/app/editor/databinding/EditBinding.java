/*
 * Keeps the seven views of the edit screen in final fields that only the constructor sets: two
 * ImageViews, the crop and rotate toolbar rows with their line views, and the sub-toolbar
 * RecyclerView. Arguments are stored in parameter order without checks, so swapping the two
 * ImageViews or the two LinearLayouts still compiles.
 */
package app.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_edit that EditFragment keeps. */
public final class EditBinding {
    public final ImageView acceptImageView;
    public final ImageView closeImageView;
    public final View cropLine;
    public final RecyclerView editSubToolbarRecyclerView;
    public final LinearLayout photoEditToolbarCrop;
    public final LinearLayout photoEditToolbarRotate;
    public final View rotateLine;

    public EditBinding(ImageView acceptImageView, ImageView closeImageView, View cropLine, RecyclerView editSubToolbarRecyclerView,
                       LinearLayout photoEditToolbarCrop, LinearLayout photoEditToolbarRotate, View rotateLine) {
        this.acceptImageView = acceptImageView;
        this.closeImageView = closeImageView;
        this.cropLine = cropLine;
        this.editSubToolbarRecyclerView = editSubToolbarRecyclerView;
        this.photoEditToolbarCrop = photoEditToolbarCrop;
        this.photoEditToolbarRotate = photoEditToolbarRotate;
        this.rotateLine = rotateLine;
    }
}
