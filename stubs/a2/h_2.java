// Stand-in for anjlab iabv3's PurchaseInfo (obfuscated name a2.h_2): a purchase's JSON, its
// signature and the parsed data (z).
package a2;

import org.json.JSONException;

public final class h_2 {
    public final String responseData;
    public final String signature;
    public final f_2 z;

    public h_2(String responseData, String signature) throws JSONException {
        this.responseData = responseData;
        this.signature = signature;
        this.z = new f_2(responseData);
    }
}
