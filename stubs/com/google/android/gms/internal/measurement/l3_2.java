// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder, which the code calls
// under the name measurement.l3_2 (y = product details, z = offer token).
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public Object y;
    public Object z;

    public l3_2(Object unused) {
    }
}
