// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (obfuscated name o_2;
// a = offer token, b = pricing phases).
package com.android.billingclient.api;

public final class o_2 {
    public final String a;
    public final n_2 b;

    public o_2(String offerToken, n_2 pricingPhases) {
        this.a = offerToken;
        this.b = pricingPhases;
    }

    public n_2 getPricingPhases() {
        return b;
    }
}
