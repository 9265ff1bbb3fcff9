// Stand-in for Remote Config's fetch step (obfuscated l3.e_2, kind 2), run after the fetched cache is
// read: within the minimum fetch interval of the last fetch nothing is fetched; else a fetch is made.
// There is no Remote Config server here, so a fetch finds no remote values: an empty set, fetched now.
package l3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class e_2 implements Continuation<t7.c_2, Task<t7.c_2>> {
    private final t7.e_2 handler;
    private final long minimumFetchIntervalInSeconds;

    public e_2(t7.e_2 handler, long minimumFetchIntervalInSeconds, int kind) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    @Override
    public Task<t7.c_2> then(Task<t7.c_2> cached) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.g.a.getLong("last_fetch_time_in_millis", -1L);
        if (lastFetch >= 0 && now - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cached.isSuccessful() ? cached.getResult() : null);
        }
        t7.c_2 fetched = new t7.c_2(new JSONObject(), new Date(now), new JSONArray(), new JSONObject());
        handler.g.a.edit().putLong("last_fetch_time_in_millis", now).commit();
        return handler.e.c(fetched);
    }
}
