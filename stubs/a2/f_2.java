// Stand-in for anjlab iabv3's PurchaseData (obfuscated name a2.f_2): the order id (z) and purchase
// token (D) of a purchase's JSON.
package a2;

import org.json.JSONException;
import org.json.JSONObject;

public final class f_2 {
    public final String z;
    public final String D;

    f_2(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        this.z = json.optString("orderId", null);
        this.D = json.optString("purchaseToken", null);
    }
}
