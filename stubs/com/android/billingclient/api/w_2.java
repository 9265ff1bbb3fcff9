// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated name w_2; e = onSkuDetailsResponse).
package com.android.billingclient.api;

import java.util.List;

public interface w_2 {
    void e(j_2 billingResult, List skuDetailsList);
}
