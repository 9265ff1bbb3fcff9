/*
 * Row holder that keeps the binding passed in, using the binding's y frame as the row's item view.
 */
package app.jalsanex;

import android.widget.FrameLayout;

import androidx.appcompat.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT;

    public final y_2 binding;

    static {
        DEFAULT = 0;
    }

    public ResultViewHolder(y_2 itemBinding) {
        super((FrameLayout) itemBinding.y);
        this.binding = itemBinding;
    }
}
