// Stand-in for Play Billing's internal log-message builder (obfuscated name i3_2; y = the message
// being built, d() = make it writable, b() = build).
package com.google.android.gms.internal.play_billing;

public class i3_2 {
    public Object y;

    i3_2(Object message) {
        this.y = message;
    }

    public void d() {
    }

    public Object b() {
        return y;
    }
}
