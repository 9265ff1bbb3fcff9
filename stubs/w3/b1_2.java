// Stand-in for Google Mobile Ads' settings service (obfuscated w3.b1_2, IMobileAdsSettingManager):
// the initialisation listener o2, the mediation adapter creator L2, the request configuration N3.
// There is no ad network here: initialisation completes at once, with no mediation adapters.
package w3;

import android.content.Context;

public final class b1_2 {
    public final Context context;
    private h2_2 listener;
    public com.google.android.gms.internal.ads.rk adapterCreator;
    public t2_2 requestConfiguration;
    public boolean initialized;

    public b1_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void o2(h2_2 listener) {
        this.listener = listener;
    }

    public void L2(com.google.android.gms.internal.ads.rk creator) {
        adapterCreator = creator;
    }

    public void N3(t2_2 configuration) {
        requestConfiguration = configuration;
    }

    /**
     * This stub completes at once on the calling thread, so a listener set afterwards is never
     * told of completion.
     */
    void initialize() {
        initialized = true;
        y3.c0_2.e("Mobile ads initialized; no mediation adapters");
        if (listener != null) {
            listener.a();
        }
    }
}
