package app.jalsanex;

import java.util.ArrayList;

import com.bumptech.glide.c_2;

import callbacks.Callback;
import checks.Strings2;
import core.UnitValue;
import functional.AbstractLambda;

public final class ResultClickAction extends AbstractLambda implements Callback {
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
        // A position of -1 ends the click with no change to the selection.
        int position = resultViewHolder.c();
        if (position != -1) {
            JalsaNexResultAdapter jalsaNexResultAdapter = this.adapter;
            int i = jalsaNexResultAdapter.selectedPosition;
            // selectedPosition is set before either d call. The old position is passed only when
            // something was selected.
            jalsaNexResultAdapter.selectedPosition = position;
            if (i != -1) {
                jalsaNexResultAdapter.d(i);
            }
            jalsaNexResultAdapter.d(jalsaNexResultAdapter.selectedPosition);
            ArrayList arrayList = jalsaNexResultAdapter.items;
            Strings2.checkParameter("<this>", arrayList);
            // An index that fails the bounds check gives null, and then onItemClick is not
            // invoked.
            JalsaNexResult jalsaNexResult = (JalsaNexResult) (position >= 0 && position <= c_2.o(arrayList) ? arrayList.get(position) : null);
            if (jalsaNexResult != null) {
                jalsaNexResultAdapter.onItemClick.invoke(jalsaNexResult);
            }
        }
        return UnitValue.INSTANCE;
    }
}
