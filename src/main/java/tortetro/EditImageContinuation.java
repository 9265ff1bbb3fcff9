/*
 * Saved state for resuming ReplicateClient.pollPrediction. On resume it stores the resumed value,
 * sets the sign bit of resultState, and calls pollPrediction again with null arguments and itself
 * as the continuation.
 */
package tortetro;

import java.io.IOException;

import org.json.JSONException;

import app.coroutines.ContinuationBase;

import continuations.Continuation;

public final class EditImageContinuation extends ContinuationBase {
    public ReplicateClient client;
    public String blobData;
    public String blobType;
    public int index;
    public Object result;
    public int resultState;
    public final ReplicateClient owner;

    public EditImageContinuation(ReplicateClient generativeModel, Continuation continuation) {
        super(continuation);
        this.owner = generativeModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, JSONException {
        this.result = obj;
        // Only the sign bit changes; the low bits of resultState are kept as they were.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.pollPrediction(null, null, this);
    }
}
