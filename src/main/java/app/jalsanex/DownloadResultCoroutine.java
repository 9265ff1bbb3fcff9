package app.jalsanex;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import callbacks.Callback2;
import continuations.ContinuationRef;
import core.UnitValue;
import app.coroutines.SuspendingLambda;
import results.Results;
import scope.TaskScope;

/**
 * Coroutine body with the same steps as SaveResultCoroutine: the result's url goes to
 * JalsaNexActivity.loadFromUrl and its return value is passed back. Each create builds a fresh
 * instance holding the same activity and result.
 */
public final class DownloadResultCoroutine extends SuspendingLambda implements Callback2 {
    public final JalsaNexActivity activity;
    public final JalsaNexResult result;

    public DownloadResultCoroutine(JalsaNexActivity jalsaNexActivity, JalsaNexResult jalsaNexResult, ContinuationRef continuation) {
        super(continuation);
        this.activity = jalsaNexActivity;
        this.result = jalsaNexResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadResultCoroutine) create((TaskScope) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new DownloadResultCoroutine(this.activity, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the load begins.
        Results.throwOnFailure(obj);
        return JalsaNexActivity.loadFromUrl(this.activity, this.result.url);
    }
}
