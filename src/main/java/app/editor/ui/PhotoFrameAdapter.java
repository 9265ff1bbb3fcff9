/*
 * Binds frame cells from the same item shape as FilterAdapter: t holds a name and a flag, u a
 * Bitmap and v a resource id. Cell 0 shows u centered, and every other cell decodes resource v and
 * stretches it with FIT_XY. The green mark follows selectedIndex and the VIP badge follows the
 * flag. PhotoFrameClickListener updates selectedIndex and reports the tap to listener.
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

public final class PhotoFrameAdapter extends RecyclerView.e_2 {
    public final va.h_2<va.e_2<String, Boolean>, Bitmap, Integer>[] items;
    public int selectedIndex;
    public final PhotoFrameListener listener;

    @Override
    public int a() {
        return this.items.length;
    }

    @Override
    public void f(RecyclerView.a0_2 viewHolder, int position) {
        PhotoFrameViewHolder holder = (PhotoFrameViewHolder) viewHolder;
        View v;
        boolean selected = items[position].t.u.booleanValue();
        if(selectedIndex == position) {
            if ((v = holder.selectedMarkView) != null)
                v.setVisibility(View.VISIBLE);
        } else {
            if ((v = holder.selectedMarkView) != null)
                v.setVisibility(View.INVISIBLE);
        }

        // Unlike FilterAdapter, the listener captures the position argument directly.
        holder.a.setOnClickListener(new PhotoFrameClickListener(this, position, selected));

        TextView nameView;
        if((nameView = holder.nameView) != null)
            nameView.setText(items[position].t.t);

        if((v = holder.vipBadgeView) != null)
            if(selected) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }

        Bitmap bmp;
        ImageView ivImage;
        // Only cell 0 reads u, and for it v is never unboxed; the other cells ignore u.
        if(position == 0) {
            bmp = items[position].u;
            // The scale type is set in both branches, so a holder bound again at another position
            // does not keep the last one.
            if ((ivImage = holder.thumbnailView) != null)
                ivImage.setScaleType(ImageView.ScaleType.CENTER);
            if ( (ivImage = holder.thumbnailView) != null)
                ivImage.setImageBitmap(bmp);
        } else {
            // get resources
            Resources res = holder.a.getContext().getResources();

            if ( (ivImage = holder.thumbnailView) != null)
                ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The (int) cast unboxes v, so a null v here throws NullPointerException; decoding
            // runs on every bind.
            bmp = BitmapFactory.decodeResource(res, (int)items[position].v);
            if ( (ivImage = holder.thumbnailView) != null)
                ivImage.setImageBitmap(bmp);
        }
    }

    @Override
    public PhotoFrameViewHolder g(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reuses the filters cell layout; the holder then hides its name view.
        View filterCell = inflater.inflate(R.layout.view_filters_cell, parent, false);

        g_2.d(filterCell, "filterCell");
        return new PhotoFrameViewHolder(filterCell);
    }


    public PhotoFrameAdapter(va.h_2<va.e_2<String, Boolean>, Bitmap, Integer>[] filterItems, PhotoFrameListener fListener) {
        g_2.e(fListener, "photoFrameListener");
        items = filterItems;
        listener = fListener;
    }

    public static final class PhotoFrameViewHolder extends RecyclerView.a0_2 {

        public TextView nameView;

        public ImageView thumbnailView;

        public View selectedMarkView;

        public  ImageView vipBadgeView;

        public PhotoFrameViewHolder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.filtersNameTextView);
            // The name is hidden once here, though f still sets its text.
            if(nameView != null)
                nameView.setVisibility(View.INVISIBLE);

            thumbnailView = (ImageView)view.findViewById(R.id.filterImageView);
            selectedMarkView = (View)view.findViewById(R.id.filterSelectedGreenView);
            if(thumbnailView != null)
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
            vipBadgeView = (ImageView)view.findViewById(R.id.filterVipImageView);
        }
    }
}
