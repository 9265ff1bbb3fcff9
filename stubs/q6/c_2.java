// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (obfuscated q6.c_2): holds the
// core (field a) that SubApp turns on and gives custom keys to. Nothing is sent anywhere.
package q6;

public final class c_2 {
    public final u6.m_2 a;

    public c_2(i6.g_2 app) {
        a = new u6.m_2(app);
    }
}
