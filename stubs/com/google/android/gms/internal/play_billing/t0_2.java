// Stand-in for Play Billing's internal regular immutable list (obfuscated name t0_2; B = the empty one).
package com.google.android.gms.internal.play_billing;

public final class t0_2 extends d0_2 {
    public static final t0_2 B = new t0_2(new Object[0]);

    t0_2(Object[] elements) {
        super(elements);
    }
}
