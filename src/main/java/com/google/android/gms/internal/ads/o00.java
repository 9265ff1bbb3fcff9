/*
 * Returns field b of the wrapped i00 after checkNotNull; c and a give the same xm0, c typed as
 * Object.
 */
package com.google.android.gms.internal.ads;

public final class o00 implements ad1 {
    public final i00 a;

    public o00(i00 source) {
        this.a = source;
    }

    @Override
    public final Object c() {
        xm0 value = this.a.b;
        support.Base64Images.checkNotNull(value);
        return value;
    }

    public final xm0 a() {
        xm0 value = this.a.b;
        support.Base64Images.checkNotNull(value);
        return value;
    }
}
