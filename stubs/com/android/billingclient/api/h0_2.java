// Stand-in for Play Billing's logging event codes (obfuscated name h0_2).
package com.android.billingclient.api;

public final class h0_2 {
    /** The event logged when a feature check is made. */
    public static final int a = 1;

    private h0_2() {
    }
}
