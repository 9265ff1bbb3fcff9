/*
 * Binds filter preview cells, where each Triple holds a Pair of name and flag, a source Bitmap,
 * and a drawable resource id used as the lookup image. For each cell it shows the selection marker
 * and the flag icon. It then renders the source bitmap through a LookupFilter with
 * ImageFilterRenderer and shows the result, or the unfiltered bitmap if rendering throws. Clicks
 * go to a CellClickListener of kind 0, which moves selectedPosition and calls back through
 * listener.
 */
package app.editor.listeners;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ImageFilterRenderer;
import com.tortenia.removalfree.R;

import kotlin.ResultKt;
import imagefilter.LookupBase;
import imagefilter.LookupFilter;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Triple;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final Triple[] filters;
    public final FilterFragmentHost listener;
    /**
     * Starts at 0, so the first filter is marked until a click moves it.
     */
    public int selectedPosition;

    public FilterAdapter(Triple[] filters, FilterFragmentHost listener) {
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.filters.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellForm = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filters_cell, parent, false);
        return new FilterViewHolder(cellForm);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        // The flag from the first Pair both shows the VIP icon and is handed to the click listener
        // as its selected argument.
        boolean v = (Boolean) ((Pair) this.filters[position].getFirst()).getSecond();
        View selected = viewHolder.selectedView;

        if (this.selectedPosition == position) {
            if (selected != null) {
                // Unselected cells use INVISIBLE, not GONE, so the cell layout does not shift.
                selected.setVisibility(View.VISIBLE);
            }
        } else {
            if (selected != null) {
                selected.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is made on each bind; it reads the holder's adapter position itself at
        // click time.
        viewHolder.itemView.setOnClickListener(new CellClickListener(viewHolder, this, v, 0));

        TextView nameTextView = viewHolder.nameTextView;
        if (nameTextView != null) {
            nameTextView.setText((CharSequence) ((Pair) this.filters[position].getFirst()).getFirst());
        }

        ImageView vipImageView = viewHolder.vipImageView;
        if (vipImageView != null) {
            if (v) {
                vipImageView.setVisibility(View.VISIBLE);
            } else {
                vipImageView.setVisibility(View.INVISIBLE);
            }
        }

        Resources resources = viewHolder.itemView.getContext().getResources();

        // The lookup image is decoded and the preview rendered again on every bind, so previews
        // are not kept between binds.
        LookupBase lookupFilter = new LookupFilter(1);
        lookupFilter.setBitmap(BitmapFactory.decodeResource(resources, ((Number) filters[position].getThird()).intValue()));
        Bitmap bitmap = (Bitmap) filters[position].getSecond();

        // Render the preview with the filter applied; on failure the original bitmap is shown
        Object result;
        try {
            ImageFilterRenderer renderer = new ImageFilterRenderer(viewHolder.itemView.getContext());
            renderer.setImage(bitmap);
            renderer.setFilter(lookupFilter);
            result = renderer.getFilteredBitmap();
        } catch (Throwable throwable) {
            // Wrapping the throwable in a Kotlin Result failure lets the code below tell a
            // rendered bitmap from an error with one instanceof test.
            result = ResultKt.createFailure(throwable);
        }
        Throwable throwable = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (throwable != null) {
            Log.w("FiltersAdapter", "Failed to render filter preview; falling back to original", throwable);
        }
        // Falls back to the source bitmap, so the cell still shows a picture when filtering fails.
        Object target = result instanceof Result.Failure ? bitmap : result;

        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            imageView.setImageBitmap((Bitmap) target);
        }
    }
}
