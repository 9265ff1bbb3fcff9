// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name r_2; a = onPurchasesUpdated).
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void a(j_2 billingResult, List purchases);
}
