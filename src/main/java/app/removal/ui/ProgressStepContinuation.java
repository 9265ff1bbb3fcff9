package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import oa.o_2;

import app.eventloop.t_2;

/**
 * Advances the removal progress view by 10 per run while staying under progressLimit.
 */
public final class ProgressStepContinuation extends ja.f_2 implements o_2 {
    public final RemovalActivity activity;
    public final float progressLimit;

    public ProgressStepContinuation(RemovalActivity removalActivity, float f, ha.e_2 continuation) {
        super(continuation);
        this.activity = removalActivity;
        this.progressLimit = f;
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        ProgressStepContinuation next = (ProgressStepContinuation) e((t_2) scope, (ha.e_2) continuation);
        ea.j_2 unit = ea.j_2.a;
        next.g(unit);
        return unit;
    }

    @Override
    public final ha.e_2 e(Object obj, ha.e_2 continuation) {
        return new ProgressStepContinuation(this.activity, this.progressLimit, continuation);
    }

    @Override
    public final Object g(Object obj) {
        ia.a_2 suspended = ia.a_2.COROUTINE_SUSPENDED;
        d7.c_2.i0(obj);
        // The limit is exclusive. At 30 with limit 40, the next value 40 is skipped and the bar
        // stays at 30.
        float progress = this.activity.getMViewBinding().progressView.getProgress() + 10.0f;
        if (progress < this.progressLimit) {
            this.activity.getMViewBinding().progressView.setProgress(progress);
        }
        return ea.j_2.a;
    }
}
