// Stand-in for Play Billing's BillingFlowParams (obfuscated name h_2): what a purchase flow is for.
package com.android.billingclient.api;

import java.util.List;

public final class h_2 {
    public final List a;
    public final List b;

    public h_2(List productDetailsParams, List skuDetails) {
        this.a = productDetailsParams;
        this.b = skuDetails;
    }

    /** The id of the product the flow sells. */
    String productId() {
        return a.isEmpty() ? ((SkuDetails) b.get(0)).b.optString("productId") : ((f_2) a.get(0)).a.c;
    }
}
