// Stand-in for Play Billing's BillingClientStateListener (obfuscated name d_2; c = setup finished,
// f = service disconnected).
package com.android.billingclient.api;

public interface d_2 {
    void c(j_2 billingResult);

    void f();
}
