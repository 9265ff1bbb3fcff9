package app.editor.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adjustment.FiltersFragment;

/**
 * Click listener for filter cells. It moves the adapter's selection to the clicked cell and
 * hands the filter position to the hosting {@link FiltersFragment}.
 * Kind 0 serves {@link FilterAdapter}, any other kind serves {@link FilterListAdapter}.
 */
public final class CellClickListener implements View.OnClickListener {
    public final int kind;

    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;
    /**
     * Carries the item's flag that also shows the VIP icon, passed through unchanged to
     * FiltersFragment.
     */
    public final boolean selected;

    public CellClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter owner, boolean selected, int kind) {
        this.kind = kind;

        this.holder = holder;
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                FilterAdapter adapter = (FilterAdapter) owner;
                // The position is read at click time, because bind-time positions go stale;
                // NO_POSITION means the holder is being removed or a layout is pending, so the
                // click is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The old selectedPosition must be notified before it is overwritten so that
                    // cell rebinds without its highlight; clicking the selected cell notifies it
                    // twice.
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = position;
                    ((FiltersFragment) adapter.listener).applyNormalFilter(selected, true, 1.0F, position);
                }
                break;
            }

            default: {
                // Kind 1 (any non-zero kind) comes from FilterListAdapter's style cells.
                FilterCellViewHolder viewHolder = (FilterCellViewHolder) holder;
                FilterListAdapter adapter = (FilterListAdapter) owner;
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = position;
                    ((FiltersFragment) adapter.listener).applyArtisticFilter(position, 100, selected, true);
                }
                break;
            }
        }
    }
}
