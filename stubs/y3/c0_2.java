// Stand-in for Google Mobile Ads' logger (obfuscated y3.c0_2): e info, h error, k warning.
package y3;

import android.util.Log;

public final class c0_2 {
    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
