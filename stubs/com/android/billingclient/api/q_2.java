// Stand-in for Play Billing's PurchasesResponseListener (obfuscated name q_2; d = onQueryPurchasesResponse).
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
    void d(j_2 billingResult, List purchases);
}
