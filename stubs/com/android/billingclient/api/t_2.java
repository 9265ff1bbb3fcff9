// Stand-in for Play Billing's QueryProductDetailsParams.Product (obfuscated name t_2; a = product id,
// b = product type).
package com.android.billingclient.api;

public final class t_2 {
    public final String a;
    public final String b;

    public t_2(s_2 builder) {
        this.a = builder.x;
        this.b = builder.y;
    }
}
