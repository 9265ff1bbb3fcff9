/*
 * A coroutine body that advances the removal screen's progress view by 10, but only while the
 * result stays below the limit given at construction. As with the other progress continuations,
 * invoke creates a new instance and runs its body right away without suspending.
 */
package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressStepContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RemovalActivity activity;
    public final float progressLimit;

    public ProgressStepContinuation(RemovalActivity removalActivity, float f, Continuation continuation) {
        super(2, continuation);
        this.activity = removalActivity;
        this.progressLimit = f;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProgressStepContinuation next = (ProgressStepContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The limit must be copied into the new instance, since invoke runs that instance and not
        // this one.
        return new ProgressStepContinuation(this.activity, this.progressLimit, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        float progress = this.activity.getMViewBinding().progressView.getProgress() + 10.0f;
        // The check is strict. With a limit of 50, progress 30 becomes 40, but from 40 the step
        // gives 50, which is not below 50. The view then stays at 40 and never reaches the limit
        // itself.
        if (progress < this.progressLimit) {
            this.activity.getMViewBinding().progressView.setProgress(progress);
        }
        return Unit.INSTANCE;
    }
}
