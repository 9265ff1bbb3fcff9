/*
 * Hides the filters fragment's progress on the given activity, skipping that step when
 * fragment.isAdded() is false, and does nothing else. It matches ApplyEditingCoroutine step for
 * step. c builds a new instance through e and runs g on it with j_2.a, and g returns j_2.a whether
 * or not progress was hidden.
 */
package adjustment;

import com.tortenia.removalfree.activities.RemovalActivity;

import app.encoding.c_2;
import ea.j_2;
import ha.e_2;
import ia.a_2;
import app.coroutines.f_2;
import oa.o_2;

public final class RefreshEditingCoroutine extends f_2 implements o_2 {

    public final FiltersFragment fragment;
    public final RemovalActivity activity;

    public RefreshEditingCoroutine(FiltersFragment fragment, RemovalActivity activity, e_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object c(Object coroutineScope, Object continuation) {
        return ((RefreshEditingCoroutine) e(coroutineScope, (e_2) continuation))
                .g(j_2.a);
    }

    @Override
    public final e_2 e(Object obj, e_2 continuation) {
        // The fragment and activity are carried over unchanged, and only the continuation differs.
        return new RefreshEditingCoroutine(this.fragment, this.activity, continuation);
    }

    @Override
    public final Object g(Object suspendedResult) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c_2.i0(suspendedResult);

        FiltersFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            int defaultFilterType = FiltersFragment.DEFAULT_FILTER_TYPE;
            fragment.hideProgress(this.activity);
        }

        return j_2.a;
    }
}
