// Stand-in for Crashlytics' CrashlyticsCore (obfuscated u6.m_2): the data collection arbiter (field b)
// and setCustomKey c(key, value). Keys are kept for crash reports and logged; no crash is uploaded.
package u6;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class m_2 {
    public final w3.i2_2 b;
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    public m_2(i6.g_2 app) {
        b = new w3.i2_2(app);
    }

    /**
     * Keys stay in memory only, while the library also persists them for reports.
     */
    public synchronized void c(String key, String value) {
        customKeys.put(key, value);
        Log.d("FirebaseCrashlytics", "custom key " + key + "=" + value);
    }
}
