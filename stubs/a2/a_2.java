// Stand-in for anjlab iabv3's BillingCache (obfuscated name a2.a_2): the purchases of one type by
// product id (y), kept in the app's default preferences. n() reloads them, j() saves them.
package a2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class a_2 {
    public final HashMap<String, h_2> y = new HashMap<>();
    private final SharedPreferences preferences;
    private final String key;

    a_2(e_2 processor, String name) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(processor.x);
        this.key = processor.e() + name;
        n();
    }

    public void n() {
        y.clear();
        try {
            JSONObject stored = new JSONObject(preferences.getString(key, "{}"));
            for (Iterator<String> ids = stored.keys(); ids.hasNext(); ) {
                String productId = ids.next();
                JSONObject entry = stored.getJSONObject(productId);
                y.put(productId, new h_2(entry.getString("data"), entry.getString("signature")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void j() {
        JSONObject stored = new JSONObject();
        try {
            for (Map.Entry<String, h_2> purchase : y.entrySet()) {
                stored.put(purchase.getKey(), new JSONObject().put("data", purchase.getValue().responseData)
                        .put("signature", purchase.getValue().signature));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(key, stored.toString()).apply();
    }
}
