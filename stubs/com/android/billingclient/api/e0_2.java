// Stand-in for Play Billing's client with billing overrides for testing (obfuscated name e0_2):
// here it behaves as the plain stand-in client.
package com.android.billingclient.api;

import android.content.Context;

public final class e0_2 extends c_2 {
    public e0_2(k_2 pendingPurchasesParams, Context context, r_2 purchasesListener) {
        super(pendingPurchasesParams, context, purchasesListener);
    }
}
