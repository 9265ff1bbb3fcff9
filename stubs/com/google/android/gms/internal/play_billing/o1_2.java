// Stand-in for Play Billing's internal logger (obfuscated name o1_2).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o1_2 {
    private o1_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
