/*
 * A hand-written coroutine body: invoke builds a fresh copy through create and starts it, and
 * invokeSuspend is a two-state machine driven by label. State 0 starts the delay and returns the
 * suspended marker if it suspended; resuming enters state 1, so either path reaches the reconnect
 * call exactly once.
 */
package store;

import com.example.subscriptions.billing.BillingClientLifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * Started after the billing service disconnects: waits one second per attempt made so far, then
 * starts the connection again.
 */
public final class ReconnectJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingClientLifecycle lifecycle;
    public int label;

    public ReconnectJob(BillingClientLifecycle lifecycle, Continuation completion) {
        super(2, completion);
        this.lifecycle = lifecycle;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReconnectJob(lifecycle, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ReconnectJob) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before suspending, so the resume lands in case 1.
                label = 1;
                // The wait grows with reconnectAttempts as read at this moment: 3 attempts wait
                // 3000 ms, and 0 attempts do not wait, since a delay of zero returns at once.
                if (DelayKt.delay(1000L * lifecycle.reconnectAttempts, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        lifecycle.billingClient.g(lifecycle);
        return Unit.INSTANCE;
    }
}
