package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import oa.o_2;

import app.eventloop.t_2;

/**
 * Sets the removal progress view to exactly 50 whenever it runs, whatever its current value.
 */
public final class ProgressHalfContinuation extends ja.f_2 implements o_2 {
    public final RemovalActivity activity;

    public ProgressHalfContinuation(RemovalActivity removalActivity, ha.e_2 continuation) {
        super(continuation);
        this.activity = removalActivity;
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body at once with the
        // unit value.
        ProgressHalfContinuation next = (ProgressHalfContinuation) e((t_2) scope, (ha.e_2) continuation);
        ea.j_2 unit = ea.j_2.a;
        next.g(unit);
        return unit;
    }

    @Override
    public final ha.e_2 e(Object obj, ha.e_2 continuation) {
        return new ProgressHalfContinuation(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj) {
        ia.a_2 suspended = ia.a_2.COROUTINE_SUSPENDED;
        d7.c_2.i0(obj);
        this.activity.getMViewBinding().progressView.setProgress(50.0f);
        return ea.j_2.a;
    }
}
