// Stand-in for Play Billing's BillingFlowParams.Builder (obfuscated name e_2; A = product details
// params, B = legacy SkuDetails, a() = build).
package com.android.billingclient.api;

import java.util.ArrayList;

public final class e_2 {
    public ArrayList A;
    public ArrayList B;

    public e_2(int unused) {
    }

    public h_2 a() {
        boolean hasProducts = A != null && !A.isEmpty();
        boolean hasSkus = B != null && !B.isEmpty();
        if (hasProducts == hasSkus) {
            throw new IllegalArgumentException("Details of exactly one kind of product must be provided.");
        }
        return new h_2(hasProducts ? A : new ArrayList(), hasSkus ? B : new ArrayList());
    }
}
