/*
 * invokeSuspend stores the resumed value in result and sets the sign bit of label while keeping
 * its lower bits. It then re-enters pollResult on the owning ReplicateClient, passing null for the
 * other arguments and this object as the continuation.
 */
package app.jalsanex;

import androidx.annotation.NonNull;

import app.coroutines.ContinuationBase;

import async.SuspendContinuation;

import java.io.IOException;

import org.json.JSONException;

public final class ResultContinuation extends ContinuationBase {
    public ReplicateClient L$0;
    public String L$1;
    public String L$2;
    public int I$0;

    public Object result;

    public int label;

    public final ReplicateClient owner;

    public ResultContinuation(ReplicateClient replicateClient, SuspendContinuation continuation) {
        super(continuation);
        this.owner = replicateClient;
    }

    @Override
    public final Object invokeSuspend(@NonNull Object value) throws IOException, JSONException {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pollResult(null, null, this);
    }
}
