// Stand-in for Play Billing's internal immutable collection (obfuscated name a0_2): a read-only list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public class a0_2 extends AbstractList {
    private final Object[] elements;

    a0_2(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
