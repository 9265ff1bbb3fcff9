// Stand-in for Play Billing's ProductDetails.PricingPhase (obfuscated name m_2; a = formatted price,
// b = price in micros, c = ISO 8601 billing period).
package com.android.billingclient.api;

public final class m_2 {
    public final String a;
    public final long b;
    public final String c;

    public m_2(String formattedPrice, long priceAmountMicros, String billingPeriod) {
        this.a = formattedPrice;
        this.b = priceAmountMicros;
        this.c = billingPeriod;
    }

    public long getPriceAmountMicros() {
        return b;
    }
}
