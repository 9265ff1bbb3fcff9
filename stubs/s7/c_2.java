// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (obfuscated s7.c_2) with the
// fields MainActivity's inlined calls use: the context a, the executor c, the defaults cache f and
// the fetch handler g; d holds the activated values. A value is read from the activated values,
// else from the defaults. There is no Remote Config server here (see t7.e_2).
package s7;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    private static c_2 instance;

    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final t7.d_2 d = new t7.d_2();
    public final t7.d_2 f = new t7.d_2();
    public final t7.e_2 g;

    private c_2(Context context) {
        a = context;
        g = new t7.e_2(c, new t7.m_2(context));
    }

    public static synchronized c_2 getInstance(i6.g_2 app) {
        // Unlike the library, a new instance replaces the old one whenever the app's context
        // differs, which drops its activated and default values.
        if (instance == null || instance.a != app.a) {
            instance = new c_2(app.a);
        }
        return instance;
    }

    /** Makes the fetched values the active ones; true when they were newer than the active ones. */
    Task<Boolean> activate() {
        // Activation here is synchronous and updates neither A/B experiments nor personalization,
        // which the library does.
        t7.c_2 fetched = g.e.current();
        t7.c_2 activated = d.current();
        if (fetched == null || (activated != null && !fetched.fetchTime.after(activated.fetchTime))) {
            return Tasks.forResult(false);
        }
        d.c(fetched);
        g.e.clear();
        return Tasks.forResult(true);
    }

    public i_2 getValue(String key) {
        t7.c_2 activated = d.current();
        if (activated != null && activated.configs.has(key)) {
            return new i_2(activated.configs.optString(key), i_2.SOURCE_REMOTE);
        }
        t7.c_2 defaults = f.current();
        if (defaults != null && defaults.configs.has(key)) {
            return new i_2(defaults.configs.optString(key), i_2.SOURCE_DEFAULT);
        }
        return new i_2("", i_2.SOURCE_STATIC);
    }
}
