package app.network.http;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * The AI fill's analytics events. The library code the first commit had merged into this class is
 * in NetworkHelperLibraryParts.java, out of the build.
 */
public class NetworkHelper {

    public static final NetworkHelper bitmapHelper = new NetworkHelper();
    public static final NetworkHelper registryHelper = new NetworkHelper();

    /**
     * Records an "ai_removal_fill" analytics event, with the label as the item category.
     */
    public static void logFillEvent(NetworkHelper helperContext, String label) {
        helperContext.getClass();
        Intrinsics.checkNotNullParameter(label, "label");
        FirebaseAnalytics firebaseAnalytics = o6.a_2.a();
        Bundle bundle = new Bundle();
        bundle.putString("item_category", label);
        firebaseAnalytics.a(bundle, "ai_removal_fill");
    }

    /** The same event as called from Kotlin, where the helper instance is implicit. */
    public static void logFillEvent(String label) {
        logFillEvent(bitmapHelper, label);
    }

    public static void logFillFinished() {
        FirebaseAnalytics firebaseAnalytics = o6.a_2.a();
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "finished");
        firebaseAnalytics.a(bundle, "ai_removal_fill_finished");
    }
}
