// Stand-in for Play Billing's internal builder of a failure log entry (obfuscated name c5_2;
// e = result, f = event type).
package com.google.android.gms.internal.play_billing;

public final class c5_2 extends i3_2 {
    c5_2(d5_2 entry) {
        super(entry);
    }

    public void e(h5_2 result) {
        ((d5_2) y).result = (j5_2) result.b();
    }

    public void f(int eventType) {
        ((d5_2) y).eventType = eventType;
    }
}
