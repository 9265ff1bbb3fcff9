// Stand-in for Remote Config's ConfigCacheClient (obfuscated t7.d_2), kept in memory: c(container)
// puts, b() gets (a task whose result is null while nothing was put).
package t7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    private c_2 container;

    /**
     * Nothing is written to disk, so the values last only for this process.
     */
    public synchronized Task<c_2> c(c_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public synchronized Task<c_2> b() {
        return Tasks.forResult(container);
    }

    public synchronized c_2 current() {
        return container;
    }

    public synchronized void clear() {
        container = null;
    }
}
