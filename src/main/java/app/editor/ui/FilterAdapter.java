/*
 * Binds filter cells from an array of h_2 items whose t holds a name and a flag, whose u holds a
 * source Bitmap and whose v holds a resource id. f shows the green mark only at selectedIndex and
 * shows the VIP badge when the flag is true. It renders the thumbnail by decoding resource v into
 * a ta.g_2 and passing it, with u, to an sa.a_2 builder. A tap goes through
 * FilterItemClickListener, which moves selectedIndex and forwards the flag to listener.
 */
package app.editor.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import fb.g_2;

public final class FilterAdapter extends RecyclerView.e_2 {
    public final va.h_2<va.e_2<String, Boolean>, Bitmap, Integer>[] items;
    public int selectedIndex;
    public final FilterListener listener;

    @Override
    public int a() {
        return this.items.length;
    }

    @Override
    public void f(RecyclerView.a0_2 viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        View v;
        // Named selected, but this is the item's own Boolean from t.u. It drives the VIP badge and
        // is passed on as the listener's locked argument; the highlight depends on selectedIndex
        // instead.
        boolean selected = items[position].t.u.booleanValue();

        if(selectedIndex == position) {
            if ((v = holder.selectedMarkView) != null)
                v.setVisibility(View.VISIBLE);
        } else {
            if ((v = holder.selectedMarkView) != null)
                v.setVisibility(View.INVISIBLE);
        }

        // The click listener takes holder.c() rather than the position argument.
        int localPos = holder.c();
        holder.a.setOnClickListener(new FilterItemClickListener(this, localPos, selected));

        TextView nameView;
        if((nameView = holder.nameView) != null)
            nameView.setText(items[position].t.t);

        if((v = holder.vipBadgeView) != null)
            if(selected) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }

        // get resources
        Resources res = holder.a.getContext().getResources();

        // filter whose input bitmap comes from the item's resource id
        ta.j_2 mask = new ta.g_2();
        // Decodes the resource on every bind; the (int) cast unboxes v, so a null v throws
        // NullPointerException.
        mask.j(BitmapFactory.decodeResource(res, (int) items[position].v));

        // apply the filter to the item's bitmap
        Bitmap sourceBitmap = items[position].u;
        sa.a_2 imageBuilder = new sa.a_2(holder.a.getContext());
        imageBuilder.c = sourceBitmap;
        sa.f_2 renderer = imageBuilder.a;
        // Only the source step depends on u being non-null; the mask step below runs either way.
        if (sourceBitmap != null)
            renderer.c(new sa.e_2(renderer, sourceBitmap));
        imageBuilder.b = mask;
        renderer = imageBuilder.a;
        renderer.c(new sa.c_2(renderer, mask));

        // The Bitmap returned by a() is what gets displayed, not u itself.
        Bitmap modifiedBitmap = imageBuilder.a();

        ImageView ivImage;
        if((ivImage = holder.thumbnailView) != null)
            ivImage.setImageBitmap(modifiedBitmap);
    }

    @Override
    public FilterAdapter.FilterViewHolder g(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View filterCell = inflater.inflate(R.layout.view_filters_cell, parent, false);

        g_2.d(filterCell, "filterCell");
        return new FilterViewHolder(filterCell);
    }


    public FilterAdapter(va.h_2<va.e_2<String, Boolean>, Bitmap, Integer>[] filterItems, FilterListener fListener) {
        g_2.e(fListener, "filterListener");
        items = filterItems;
        listener = fListener;
    }

    public static final class FilterViewHolder extends RecyclerView.a0_2 {

        public TextView nameView;

        public ImageView thumbnailView;

        public View selectedMarkView;

        public  ImageView vipBadgeView;

        public FilterViewHolder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.filtersNameTextView);
            thumbnailView = (ImageView)view.findViewById(R.id.filterImageView);
            selectedMarkView = (View)view.findViewById(R.id.filterSelectedGreenView);
            vipBadgeView = (ImageView)view.findViewById(R.id.filterVipImageView);

        }
    }
}
