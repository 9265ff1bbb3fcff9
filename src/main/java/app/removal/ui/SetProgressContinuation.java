/*
 * A coroutine body that sets the removal screen's progress view to the exact value passed in, with
 * no clamping and no comparison against the current progress. invoke makes a new instance through
 * create carrying the same activity and target, then runs its body at once; nothing suspends.
 */
package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetProgressContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RemovalActivity activity;
    public final float targetProgress;

    public SetProgressContinuation(RemovalActivity removalActivity, float f, Continuation continuation) {
        super(2, continuation);
        this.activity = removalActivity;
        this.targetProgress = f;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SetProgressContinuation next = (SetProgressContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create must copy targetProgress, because invoke runs the new instance rather than this
        // one.
        return new SetProgressContinuation(this.activity, this.targetProgress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Unlike ProgressStepContinuation, this can move the view backward; for example, a target
        // of 25 after the view reached 50 sets it to 25.
        this.activity.getMViewBinding().progressView.setProgress(this.targetProgress);
        return Unit.INSTANCE;
    }
}
