// Stand-in for the Firebase.analytics accessor of firebase-analytics-ktx, which the obfuscated code
// names analytics.Analytics: firebaseAnalytics, get(), instance(), and getInstance().logEvent(params, name).
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    @JvmStatic
    val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(i6.g_2.c().a)

    @JvmStatic
    fun get(): FirebaseAnalytics = firebaseAnalytics

    @JvmStatic
    fun instance(): FirebaseAnalytics = firebaseAnalytics

    @JvmStatic
    fun getInstance(): Analytics = this

    fun logEvent(params: Bundle, name: String) = firebaseAnalytics.logEvent(name, params)
}
