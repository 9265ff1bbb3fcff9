// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (obfuscated name s_2;
// x = product id, y = product type).
package com.android.billingclient.api;

public final class s_2 {
    public String x;
    public String y;

    public s_2(int unused) {
    }
}
