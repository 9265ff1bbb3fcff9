/*
 * A coroutine body that sets the removal screen's progress view to 50. invoke builds a fresh
 * instance through create for the given continuation and runs invokeSuspend on it at once with
 * Unit. The body never suspends, so it finishes within that call and returns Unit.
 */
package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProgressHalfContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final RemovalActivity activity;

    public ProgressHalfContinuation(RemovalActivity removalActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = removalActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ProgressHalfContinuation next = (ProgressHalfContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same activity so the new instance updates the same progress view.
        return new ProgressHalfContinuation(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure result; with Unit as input it
        // passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.getMViewBinding().progressView.setProgress(50.0f);
        return Unit.INSTANCE;
    }
}
