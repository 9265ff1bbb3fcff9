/*
 * invokeSuspend stores the resumed value in result and sets the sign bit of label with its lower
 * bits kept. It then calls generateFill on the owning ReplicateClient with null and zero arguments
 * and this object as the last argument.
 */
package app.jalsanex;

import androidx.annotation.NonNull;

import app.coroutines.ContinuationBase;

import async.SuspendContinuation;

import kotlin.jvm.functions.Function1;

public final class TransformContinuation extends ContinuationBase {
    public Function1 transform;

    public Object result;

    public int label;

    public final ReplicateClient owner;

    public TransformContinuation(ReplicateClient replicateClient, SuspendContinuation continuation) {
        super(continuation);
        this.owner = replicateClient;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateFill(null, null, null, null, null, 0, null, this);
    }
}
