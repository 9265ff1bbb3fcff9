// Stand-in for Google Mobile Ads' client-side switches (obfuscated ze): a and b choose the executor
// of background initialisation; l() reads one. Both off: initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class ze {
    public static final ze a = new ze(Boolean.FALSE);
    public static final ze b = new ze(Boolean.FALSE);

    private final Object value;

    private ze(Object value) {
        this.value = value;
    }

    public Object l() {
        return value;
    }
}
