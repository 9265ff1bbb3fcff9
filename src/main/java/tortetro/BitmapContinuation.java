/*
 * Saved state for resuming ReplicateClient.editImage. When resumed, invokeSuspend stores the
 * resumed value in result, sets the sign bit of resultState, and calls editImage again with null
 * arguments and itself as the continuation, returning whatever that call returns.
 */
package tortetro;

import android.graphics.Bitmap;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;

import app.coroutines.ContinuationBase;

import continuations.Continuation;

public final class BitmapContinuation extends ContinuationBase {
    public Bitmap blobData;
    public Function1 blobType;
    public final ReplicateClient owner;
    public Object result;
    public int resultState;

    public BitmapContinuation(ReplicateClient generativeModel, Continuation continuation) {
        super(continuation);
        this.owner = generativeModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, JSONException {
        this.result = obj;
        // The OR sets only the sign bit and keeps the low bits, so a state of 1 becomes
        // -2147483647.
        this.resultState |= Integer.MIN_VALUE;
        ReplicateClient generativeModel = this.owner;
        return generativeModel.editImage(null, null, null, null, null, this);
    }
}
