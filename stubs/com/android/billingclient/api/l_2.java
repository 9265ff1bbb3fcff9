// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (obfuscated name l_2;
// a = formatted price, b = offer token).
package com.android.billingclient.api;

public final class l_2 {
    public final String a;
    public final String b;

    public l_2(String formattedPrice, String offerToken) {
        this.a = formattedPrice;
        this.b = offerToken;
    }
}
