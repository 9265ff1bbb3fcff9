// Stand-in for Play Billing's internal immutable list (obfuscated name d0_2; p = copy of, y = empty).
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public class d0_2 extends a0_2 {
    public static final a0_2 y = new d0_2(new Object[0]);

    d0_2(Object[] elements) {
        super(elements);
    }

    public static d0_2 p(Collection elements) {
        return new d0_2(elements.toArray());
    }
}
