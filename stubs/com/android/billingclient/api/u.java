// Stand-in for Play Billing's QueryProductDetailsParams (obfuscated name u): the products to query.
package com.android.billingclient.api;

import java.util.List;

public final class u {
    public final List a;

    public u(x1.g_2 builder) {
        this.a = builder.y;
    }
}
