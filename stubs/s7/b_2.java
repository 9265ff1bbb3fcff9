// Stand-in for Remote Config's activate step after a fetch (obfuscated s7.b_2): the fetched values
// become the active ones; the task's result says whether anything changed.
package s7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class b_2 implements SuccessContinuation<Void, Boolean> {
    private final c_2 config;

    public b_2(c_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return config.activate();
    }
}
