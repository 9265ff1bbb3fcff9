// Stand-in for Play Billing's internal logged result (obfuscated name j5_2): code, message, operation.
package com.google.android.gms.internal.play_billing;

public final class j5_2 {
    int responseCode;
    String debugMessage = "";
    int operation;

    public static h5_2 u() {
        return new h5_2(new j5_2());
    }

    public static void r(j5_2 result, String debugMessage) {
        result.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "code=" + responseCode + " message=" + debugMessage + " operation=" + operation;
    }
}
