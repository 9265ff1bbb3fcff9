// Stand-in for the Firebase.analytics accessor of firebase-analytics-ktx, which the obfuscated code
// names app.analytics.Analytics: instance (getInstance() from Java) and get().
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    @JvmStatic
    val instance: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(i6.g_2.c().a)

    @JvmStatic
    fun get(): FirebaseAnalytics = instance
}
