// Stand-in for Play Billing's PendingPurchasesParams (obfuscated name k_2): a = pending purchases
// of one-time products enabled, b = of prepaid plans.
package com.android.billingclient.api;

public final class k_2 {
    public final boolean a;
    public final boolean b;

    public k_2(boolean oneTimeProducts, boolean prepaidPlans) {
        this.a = oneTimeProducts;
        this.b = prepaidPlans;
    }
}
