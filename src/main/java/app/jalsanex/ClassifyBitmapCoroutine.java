/*
 * Checks one bitmap for explicit content as a suspending task and yields a Boolean. invoke builds
 * a fresh instance for the given continuation through create, then runs invokeSuspend with the
 * unit value. The body reads the activity's classifier at run time and classifies the bitmap held
 * by this instance.
 */
package app.jalsanex;

import android.graphics.Bitmap;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import callbacks.Callback2;
import continuations.ContinuationRef;
import core.UnitValue;
import app.coroutines.SuspendingLambda;
import results.Results;
import scope.TaskScope;

public final class ClassifyBitmapCoroutine extends SuspendingLambda implements Callback2 {
    public final JalsaNexActivity activity;
    public final Bitmap bitmap;

    public ClassifyBitmapCoroutine(JalsaNexActivity jalsaNexActivity, Bitmap bitmap, ContinuationRef continuation) {
        super(continuation);
        this.activity = jalsaNexActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClassifyBitmapCoroutine) create((TaskScope) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new ClassifyBitmapCoroutine(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        NsfwClassifier nsfwClassifier = this.activity.nsfwClassifier;
        // A null classifier on the activity yields false, so an unset classifier counts as not
        // NSFW instead of failing the task.
        return Boolean.valueOf(nsfwClassifier != null && NsfwClassifier.classify(nsfwClassifier, this.bitmap));
    }
}
