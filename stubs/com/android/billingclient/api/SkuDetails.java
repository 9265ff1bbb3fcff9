// Stand-in for Play Billing's legacy SkuDetails: the product's JSON (a) and its parsed form (b).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        // Accepts JSON with no productId, whereas Play Billing's SkuDetails throws
        // IllegalArgumentException when it is empty.
        this.b = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
