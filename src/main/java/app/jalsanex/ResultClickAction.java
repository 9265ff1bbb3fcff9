/*
 * Runs when a result row is tapped. It moves the adapter's selection to that row, asks
 * RecyclerView to redraw the old and new selected rows, then passes the tapped entry to
 * onItemClick. The position is read from the holder at tap time because rows are reused for other
 * entries.
 */
package app.jalsanex;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResultClickAction extends Lambda implements Function0 {
    public final ResultViewHolder holder;
    public final JalsaNexResultAdapter adapter;

    public ResultClickAction(ResultViewHolder resultViewHolder, JalsaNexResultAdapter jalsaNexResultAdapter) {
        super(0);
        this.holder = resultViewHolder;
        this.adapter = jalsaNexResultAdapter;
    }

    @Override
    public final Object invoke() {
        ResultViewHolder resultViewHolder = this.holder;
        int position = resultViewHolder.getAdapterPosition();
        // A holder with no current adapter position ignores the tap.
        if (position != RecyclerView.NO_POSITION) {
            JalsaNexResultAdapter jalsaNexResultAdapter = this.adapter;
            int previous = jalsaNexResultAdapter.selectedPosition;
            // selectedPosition is set before either notifyItemChanged call. The old position is
            // passed only when something was selected.
            jalsaNexResultAdapter.selectedPosition = position;
            // Moving from row 1 to row 3 redraws both rows, and a first tap redraws only the
            // tapped row. Tapping the selected row again redraws it twice.
            if (previous != -1) {
                jalsaNexResultAdapter.notifyItemChanged(previous);
            }
            jalsaNexResultAdapter.notifyItemChanged(jalsaNexResultAdapter.selectedPosition);
            ArrayList items = jalsaNexResultAdapter.items;
            Intrinsics.checkNotNullParameter(items, "<this>");
            // A position outside items gives null, and then no callback is made, though the
            // selection has already moved.
            JalsaNexResult jalsaNexResult = (JalsaNexResult) (position >= 0 && position <= CollectionsKt.getLastIndex(items) ? items.get(position) : null);
            if (jalsaNexResult != null) {
                jalsaNexResultAdapter.onItemClick.invoke(jalsaNexResult);
            }
        }
        return Unit.INSTANCE;
    }
}
