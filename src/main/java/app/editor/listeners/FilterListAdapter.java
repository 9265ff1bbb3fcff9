/*
 * Serves two lists with one adapter: the constructor chosen sets kind, which fixes how items is
 * cast, which holder is created and how a cell is bound. Kind 0 takes Pair[] filter styles, binds
 * FilterCellViewHolder cells and sends their clicks to a CellClickListener. Kind 1 takes Triple[]
 * photo frames, binds PhotoFrameViewHolder cells and sends clicks to a FilterClickListener. Both
 * kinds inflate view_filters_cell and mark the cell at selectedPosition, and checked exceptions
 * thrown while binding, such as asset read failures, are rethrown unchanged through sneakyThrow.
 */
package app.editor.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;

import java.io.InputStream;
import java.io.Serializable;

import kotlin.Pair;
import kotlin.Triple;

public final class FilterListAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Serializable so it can hold either array; every read casts it back by kind, so it
     * must match the constructor that was used.
     */
    public final Serializable[] items;
    /**
     * A FilterSelectionListener for kind 0 or a FrameSelectionListener for kind 1; this class only
     * stores it.
     */
    public final Object listener;
    /**
     * Starts at 0, marking the first cell; click listeners move it.
     */
    public int selectedPosition;

    // 0 lists filter styles, any other value lists photo frames
    public final int kind;

    public FilterListAdapter(Pair[] filters, FilterSelectionListener listener) {
        kind = 0;
        this.items = filters;
        this.listener = listener;
    }

    public FilterListAdapter(Triple[] filters, FrameSelectionListener listener) {
        kind = 1;
        this.items = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0:
                // kind decides the cast: items is a Pair[] only when the first constructor was
                // used.
                return ((Pair[]) this.items).length;
            default:
                return ((Triple[]) this.items).length;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (kind) {
            case 0: {
                // Both kinds share this layout; the frame holder hides the label at creation
                // instead of using a separate layout.
                View cellForm = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filters_cell, parent, false);
                viewHolder = new FilterCellViewHolder(cellForm);
                break;
            }
            default: {
                View cellForm = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filters_cell, parent, false);
                viewHolder = new PhotoFrameViewHolder(cellForm);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            switch (kind) {
                case 0: {
                    FilterCellViewHolder styleHolder = (FilterCellViewHolder) holder;
                    Pair[] filters = (Pair[]) items;

                    Context context;

                    // The Boolean in the first Pair is the VIP flag; it is also passed to the
                    // click listener.
                    boolean selected = (Boolean) ((Pair) filters[position].getFirst()).getSecond();
                    View selectedView = styleHolder.selectedView;

                    // Visibility is set in both branches because a recycled holder keeps the
                    // marker state of the cell it showed before.
                    if (this.selectedPosition == position) {
                        if (selectedView != null) {
                            selectedView.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedView != null) {
                        selectedView.setVisibility(View.INVISIBLE);
                    }

                    // Kind 1 makes CellClickListener treat the owner as a FilterListAdapter and
                    // the holder as a FilterCellViewHolder.
                    styleHolder.itemView.setOnClickListener(new CellClickListener(styleHolder, this, selected, 1));
                    TextView nameTextView = styleHolder.nameTextView;
                    if (nameTextView != null) {
                        Object name = filters[position].getFirst();
                        nameTextView.setText((CharSequence) ((Pair) name).getFirst());
                    }

                    ImageView vipImageView = styleHolder.vipImageView;
                    if (vipImageView != null) {
                        if (selected) {
                            vipImageView.setVisibility(View.VISIBLE);
                        } else {
                            vipImageView.setVisibility(View.INVISIBLE);
                        }
                    }

                    Bitmap styleBitmap;
                    ImageView imageView;
                    // Position 0 uses the Bitmap stored in the Pair; every other position loads a
                    // thumbnail asset.
                    if (position == 0) {
                        styleBitmap = (Bitmap) filters[position].getSecond();
                        imageView = styleHolder.imageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(styleBitmap);
                        }
                    } else {
                        context = styleHolder.itemView.getContext();
                        // Asset names are shifted by one because position 0 has no asset, so
                        // position 3 loads thumbnails/style2.jpg.
                        String path = "thumbnails/style" + (position - 1) + ".jpg";
                        // A missing asset makes open throw IOException, which reaches the catch
                        // below and is rethrown.
                        InputStream inputStream = context.getAssets().open(path);
                        styleBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        imageView = styleHolder.imageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(styleBitmap);
                        }
                    }
                }
                break;
                default: {
                    PhotoFrameViewHolder frameHolder = (PhotoFrameViewHolder) holder;
                    Triple[] frames = (Triple[]) items;

                    Bitmap frameBitmap;
                    Context context;
                    ImageView imageView;

                    boolean f = (Boolean) ((Pair) frames[position].getFirst()).getSecond();
                    View selectedView = frameHolder.selectedView;

                    if (this.selectedPosition == position) {
                        if (selectedView != null) {
                            selectedView.setVisibility(View.VISIBLE);
                        }
                    } else if (selectedView != null) {
                        selectedView.setVisibility(View.INVISIBLE);
                    }

                    frameHolder.itemView.setOnClickListener(new FilterClickListener(this, position, f));
                    TextView nameTextView = frameHolder.nameTextView;
                    if (nameTextView != null) {
                        nameTextView.setText((CharSequence) ((Pair) frames[position].getFirst()).getFirst());
                    }

                    ImageView vipImageView = frameHolder.vipImageView;
                    if (vipImageView != null) {
                        if (f) {
                            vipImageView.setVisibility(View.VISIBLE);
                        } else {
                            vipImageView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Position 0 shows its stored bitmap centered without scaling, while every
                    // other frame is stretched with FIT_XY.
                    if (position == 0) {
                        frameBitmap = (Bitmap) frames[position].getSecond();
                        imageView = frameHolder.imageView;
                        if (imageView != null) {
                            // The scale type is set on every bind because a recycled holder may
                            // still carry the other branch's setting.
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                        }

                        imageView = frameHolder.imageView;
                        if (imageView != null) {
                            imageView.setImageBitmap(frameBitmap);
                        }
                    } else {
                        context = frameHolder.itemView.getContext();
                        Resources resources = context.getResources();

                        imageView = frameHolder.imageView;
                        if (imageView != null) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        // Other frames come from the drawable resource id in the third slot,
                        // decoded on each bind.
                        frameBitmap = BitmapFactory.decodeResource(resources, ((Number) frames[position].getThird()).intValue());
                        imageView = frameHolder.imageView;

                        if (imageView != null) {
                            imageView.setImageBitmap(frameBitmap);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // The throw keyword lets the compiler see that this path ends; sneakyThrow itself
            // throws and never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as asset I/O failures without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates without being wrapped.
        throw (T) thrown;
    }
}
