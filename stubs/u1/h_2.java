// Stand-in for Remote Config's ConfigContainer.Builder (obfuscated u1.h_2): configs y, fetch time z,
// experiments A, personalization metadata B, with the library's defaults (fetch time 0).
package u1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class h_2 {
    public Object y = new JSONObject();
    public Object z = new Date(0L);
    public Object A = new JSONArray();
    public Object B = new JSONObject();

    public h_2(Object unused) {
    }
}
