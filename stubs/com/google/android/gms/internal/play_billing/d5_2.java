// Stand-in for Play Billing's internal failure log entry (obfuscated name d5_2).
package com.google.android.gms.internal.play_billing;

public final class d5_2 {
    j5_2 result;
    int eventType;
    x5_2 details;

    public static c5_2 u() {
        return new c5_2(new d5_2());
    }

    public static void s(d5_2 entry, x5_2 details) {
        entry.details = details;
    }

    @Override
    public String toString() {
        return "failure event=" + eventType + " " + result + " " + details;
    }
}
