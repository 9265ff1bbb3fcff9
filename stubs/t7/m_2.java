// Stand-in for Remote Config's ConfigMetadataClient: its SharedPreferences (field a) hold the
// settings and the last fetch.
package t7;

import android.content.Context;
import android.content.SharedPreferences;

public final class m_2 {
    public final SharedPreferences a;

    public m_2(Context context) {
        a = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }
}
