// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (obfuscated name f_2;
// a = product details, b = offer token), built from its builder (measurement.l3_2).
package com.android.billingclient.api;

import com.google.android.gms.internal.measurement.l3_2;

public final class f_2 {
    public final p_2 a;
    public final String b;

    public f_2(l3_2 builder) {
        this.a = (p_2) builder.y;
        this.b = (String) builder.z;
    }
}
