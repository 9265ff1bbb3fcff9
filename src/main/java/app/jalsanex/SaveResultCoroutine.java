/*
 * invoke casts its arguments to a TaskScope and a ContinuationRef, builds a new instance through
 * create, and runs its body at once with the unit value. Each call therefore works on a new
 * instance tied to the passed continuation, never this one's. The steps match
 * DownloadResultCoroutine's.
 */
package app.jalsanex;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import callbacks.Callback2;
import continuations.ContinuationRef;
import core.UnitValue;
import app.coroutines.SuspendingLambda;
import results.Results;
import scope.TaskScope;

/**
 * Coroutine body that passes the result's url to JalsaNexActivity.loadFromUrl and returns what that
 * returns. create copies activity and result into a fresh instance for each run.
 */
public final class SaveResultCoroutine extends SuspendingLambda implements Callback2 {
    public final JalsaNexActivity activity;
    public final JalsaNexResult result;

    public SaveResultCoroutine(JalsaNexActivity jalsaNexActivity, JalsaNexResult jalsaNexResult, ContinuationRef continuation) {
        super(continuation);
        this.activity = jalsaNexActivity;
        this.result = jalsaNexResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveResultCoroutine) create((TaskScope) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new SaveResultCoroutine(this.activity, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        // loadFromUrl is static, so the activity is passed in explicitly.
        return JalsaNexActivity.loadFromUrl(this.activity, this.result.url);
    }
}
