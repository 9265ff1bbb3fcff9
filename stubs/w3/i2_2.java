// Stand-in for two outside classes that the obfuscated code names w3.i2_2 (one class serves both):
//  - Google Mobile Ads' settings manager, in MainActivity's inlined MobileAds.initialize: the
//    singleton c(), the locks a and d, b (initialising), c (initialised), the settings service f
//    (made by f(Context)), the request configuration h, and e(Context), the initialisation;
//  - Firebase Crashlytics' DataCollectionArbiter, in SubApp: the lock a, b (task resolved),
//    c (set in the manifest), d (its SharedPreferences), e (the FirebaseApp), f (the
//    TaskCompletionSource resolved while collection is on), g (the setting), a(Context) (the
//    manifest's value) and b() (is collection on).
package w3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class i2_2 {
    private static final String COLLECTION_KEY = "firebase_crashlytics_collection_enabled";
    private static i2_2 adsManager;

    public final Object a = new Object();
    public boolean b;
    public boolean c;
    public Object d;
    public Object e;
    public Object f;
    public Boolean g;
    public Object h;

    /** The ads settings manager. */
    private i2_2() {
        d = new Object();
        h = new p3.o_2();
    }

    /** The Crashlytics arbiter of the given app. */
    public i2_2(i6.g_2 app) {
        e = app;
        SharedPreferences preferences = app.a.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        d = preferences;
        f = new TaskCompletionSource<Void>();
        if (preferences.contains(COLLECTION_KEY)) {
            g = preferences.getBoolean(COLLECTION_KEY, true);
        } else {
            g = a(app.a);
            c = g != null;
        }
        if (b()) {
            ((TaskCompletionSource<Void>) f).trySetResult(null);
            b = true;
        }
    }

    public static synchronized i2_2 c() {
        if (adsManager == null) {
            adsManager = new i2_2();
        }
        return adsManager;
    }

    /** Crashlytics: the manifest's firebase_crashlytics_collection_enabled, or null when it has none. */
    public Boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(COLLECTION_KEY)) {
                return info.metaData.getBoolean(COLLECTION_KEY);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /** Crashlytics: collection is on when set so; unset, it follows the app's default (on). */
    public boolean b() {
        // When unset, this stub always reports collection as on, while the library falls back to
        // the FirebaseApp's data collection default.
        return g == null || g;
    }

    /** Ads: makes the settings service once. */
    public void f(Context context) {
        if (f == null) {
            f = new b1_2(context);
        }
    }

    /** Ads: initialises the SDK; the service reports completion to the listener set with o2. */
    public void e(Context context) {
        f(context);
        ((b1_2) f).initialize();
    }
}
