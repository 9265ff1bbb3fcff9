// Stand-in for Play Billing's table of ready-made BillingResults (obfuscated name j0_2).
package com.android.billingclient.api;

public final class j0_2 {
    public static final j_2 a = new j_2(BillingClient.BillingResponseCode.OK, "");
    public static final j_2 h = new j_2(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid product type.");
    /** The feature asked for (product details) is supported. */
    public static final j_2 l = new j_2(BillingClient.BillingResponseCode.OK, "");
    public static final j_2 m = new j_2(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final j_2 r = new j_2(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");

    private j0_2() {
    }
}
