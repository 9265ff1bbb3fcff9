// Stand-in for Play Billing's internal builder of a logged result (obfuscated name h5_2;
// e = response code, f = operation).
package com.google.android.gms.internal.play_billing;

public final class h5_2 extends i3_2 {
    h5_2(j5_2 result) {
        super(result);
    }

    public void e(int responseCode) {
        ((j5_2) y).responseCode = responseCode;
    }

    public void f(int operation) {
        ((j5_2) y).operation = operation;
    }
}
