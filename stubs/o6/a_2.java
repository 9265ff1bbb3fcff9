// Stand-in for the Firebase.analytics accessor of firebase-analytics-ktx (obfuscated o6.a_2.a()).
package o6;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static FirebaseAnalytics a() {
        return FirebaseAnalytics.getInstance(i6.g_2.c().a);
    }
}
