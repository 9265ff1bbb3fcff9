// Stand-in for com.google.firebase.FirebaseApp (obfuscated i6.g_2) as SubApp and the other Firebase
// stand-ins call it: initializeApp f(Context), getInstance c(), the component lookup b(Class),
// checkNotDeleted a() and the application context a. One app per process, no Google services.
package i6;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * b makes only the q6.c_2 component here and gives null for any other type, unlike the real app's
 * lookup of every registered component; f with another application context replaces the app, where
 * the real initializeApp returns the existing default app.
 */
public final class g_2 {
    private static g_2 instance;

    public final Context a;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2(Context context) {
        a = context;
    }

    public static synchronized g_2 f(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new Application (a new process, or a new test) gets its own app.
        if (instance == null || instance.a != app) {
            instance = new g_2(app);
        }
        return instance;
    }

    public static synchronized g_2 c() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    /** The stand-in's app is never deleted. */
    public void a() {
    }

    /** The component of the given type, made on first use (Crashlytics is the one the app asks for). */
    public synchronized <T> T b(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == q6.c_2.class) {
            component = new q6.c_2(this);
            components.put(type, component);
        }
        return type.cast(component);
    }
}
