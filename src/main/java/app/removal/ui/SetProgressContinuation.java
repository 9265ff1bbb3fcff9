package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import oa.o_2;

import app.eventloop.t_2;

/**
 * Sets the removal progress view to targetProgress unconditionally. Unlike the step version, this
 * can move the bar backwards.
 */
public final class SetProgressContinuation extends ja.f_2 implements o_2 {
    public final RemovalActivity activity;
    public final float targetProgress;

    public SetProgressContinuation(RemovalActivity removalActivity, float f, ha.e_2 continuation) {
        super(continuation);
        this.activity = removalActivity;
        this.targetProgress = f;
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        SetProgressContinuation next = (SetProgressContinuation) e((t_2) scope, (ha.e_2) continuation);
        ea.j_2 unit = ea.j_2.a;
        next.g(unit);
        return unit;
    }

    @Override
    public final ha.e_2 e(Object obj, ha.e_2 continuation) {
        return new SetProgressContinuation(this.activity, this.targetProgress, continuation);
    }

    @Override
    public final Object g(Object obj) {
        ia.a_2 suspended = ia.a_2.COROUTINE_SUSPENDED;
        d7.c_2.i0(obj);
        this.activity.getMViewBinding().progressView.setProgress(this.targetProgress);
        return ea.j_2.a;
    }
}
