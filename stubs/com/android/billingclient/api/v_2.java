// Stand-in for Play Billing's SkuDetailsParams.Builder (obfuscated name v_2; a = sku type, b = sku ids).
package com.android.billingclient.api;

import java.util.List;

public final class v_2 {
    public String a;
    public List b;

    public v_2(int unused) {
    }
}
