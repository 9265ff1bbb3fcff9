/*
 * Binds filter cells from an array of e_2 items whose t holds a name and a flag and whose u holds
 * a Bitmap. Cell 0 shows that Bitmap. Each later cell decodes an asset file, opened with a name
 * built from its position minus one. The mark follows selectedIndex and the badge follows the
 * flag, while FilterThumbnailClickListener moves selectedIndex and reports to listener. An
 * IOException from the assets is rethrown unchecked through sneakyThrow.
 */
package app.editor.ui;

import a2.v_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.io.IOException;
import java.io.InputStream;

public final class ThumbnailFilterAdapter extends RecyclerView.e_2 {
    public final va.e_2<va.e_2<String, Boolean>, Bitmap>[] items;
    public int selectedIndex;
    public final ThumbnailListener listener;

    @Override
    public int a() {
        return this.items.length;
    }

    @Override
    public void f(RecyclerView.a0_2 viewHolder, int position) {
        try {
            ThumbnailFilterViewHolder holder = (ThumbnailFilterViewHolder) viewHolder;
            View v;
            // This is the item's flag, shown as the VIP badge, not the highlight state.
            boolean selected = items[position].t.u.booleanValue();
            if(selectedIndex == position) {
                if ((v = holder.selectedMarkView) != null)
                    v.setVisibility(View.VISIBLE);
            } else {
                if ((v = holder.selectedMarkView) != null)
                    v.setVisibility(View.INVISIBLE);
            }

            // The click listener captures holder.c(), not the position argument.
            int localPos = holder.c();
            holder.a.setOnClickListener(new FilterThumbnailClickListener(this, localPos, selected));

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
            // Cell 0 reads u; other cells ignore u but still use t for name and flag.
            if(position == 0) {
                bmp = items[position].u;
                if ( (ivImage = holder.thumbnailView) != null)
                    ivImage.setImageBitmap(bmp);
            } else {
                Context ctx = holder.a.getContext();
                // The index is offset by one: position 1 passes 0 and position 4 passes 3, along
                // with the thumbnails/style prefix and the .jpg suffix.
                String fileName = v_2.d("thumbnails/style", position-1, ".jpg");
                // A missing asset makes open throw IOException, which reaches the catch below.
                InputStream inputStream = ctx.getAssets().open(fileName);
                // The stream is decoded on the UI thread, then closed.
                bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                if ( (ivImage = holder.thumbnailView) != null)
                    ivImage.setImageBitmap(bmp);
            }
        } catch (IOException e) {
            // rethrow the checked exception unchanged
            throw sneakyThrow(e);
        }
    }

    @Override
    public ThumbnailFilterViewHolder g(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View filterCell = inflater.inflate(R.layout.view_filters_cell, parent, false);

        g_2.d(filterCell, "filterCell");
        return new ThumbnailFilterViewHolder(filterCell);
    }

    public ThumbnailFilterAdapter(va.e_2<va.e_2<String, Boolean>, Bitmap>[] filterItems, ThumbnailListener fListener) {
        g_2.e(fListener, "filterListener");
        items = filterItems;
        listener = fListener;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ThumbnailFilterViewHolder extends RecyclerView.a0_2 {

        public TextView nameView;

        public ImageView thumbnailView;

        public View selectedMarkView;

        public  ImageView vipBadgeView;

        public ThumbnailFilterViewHolder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.filtersNameTextView);
            thumbnailView = (ImageView)view.findViewById(R.id.filterImageView);
            selectedMarkView = (View)view.findViewById(R.id.filterSelectedGreenView);
            vipBadgeView = (ImageView)view.findViewById(R.id.filterVipImageView);

        }
    }
}
