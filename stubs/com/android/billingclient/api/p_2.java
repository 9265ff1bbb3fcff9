// Stand-in for Play Billing's ProductDetails (obfuscated name p_2; c = product id, d = product type,
// h = subscription offers, a() = one-time purchase offer).
package com.android.billingclient.api;

import java.util.List;

public final class p_2 {
    public final String c;
    public final String d;
    public final List h;
    private final l_2 oneTimeOffer;

    public p_2(String productId, String productType, List subscriptionOffers, l_2 oneTimeOffer) {
        this.c = productId;
        this.d = productType;
        this.h = subscriptionOffers;
        this.oneTimeOffer = oneTimeOffer;
    }

    public l_2 a() {
        return oneTimeOffer;
    }

    public String getProductId() {
        return c;
    }

    public List<o_2> getSubscriptionOfferDetails() {
        return h;
    }

    @Override
    public String toString() {
        // Only the id and type are given. The library's ProductDetails text also carries its JSON
        // and further fields.
        return "ProductDetails(" + c + ", " + d + ")";
    }
}
