// Stand-in for Play Billing's internal success log entry (obfuscated name g5_2).
package com.google.android.gms.internal.play_billing;

public final class g5_2 {
    int eventType;
    x5_2 details;

    public static i3_2 t() {
        return new i3_2(new g5_2());
    }

    public static void s(g5_2 entry, int eventType) {
        entry.eventType = eventType;
    }

    public static void q(g5_2 entry, x5_2 details) {
        entry.details = details;
    }

    @Override
    public String toString() {
        return "success event=" + eventType + " " + details;
    }
}
