// Stand-in for a merged lambda class (obfuscated x6.a_2) of Remote Config and of the app:
// kinds 6 and 7 are Remote Config's steps that drop a task's result (after the defaults are set,
// after a fetch); kind 8 is MainActivity's listener of fetch-and-activate, which logs the result
// (the same listener is app/runtime/MultiCallbackHandler.d).
package x6;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class a_2<T> implements SuccessContinuation<T, Void>, OnCompleteListener<T> {
    private final int kind;

    /**
     * kind is ignored: every instance drops the result in then and logs a successful result in
     * onComplete.
     */
    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(T unused) {
        return Tasks.forResult(null);
    }

    @Override
    public void onComplete(Task<T> task) {
        if (task.isSuccessful()) {
            Log.d("MainActivity", "Config params updated: " + task.getResult());
        }
    }
}
