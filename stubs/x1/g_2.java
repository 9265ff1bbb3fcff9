// Stand-in for Play Billing's QueryProductDetailsParams.Builder (obfuscated name x1.g_2; y = the products).
package x1;

import com.google.android.gms.internal.play_billing.d0_2;

public final class g_2 {
    public d0_2 y;

    public g_2(Object unused) {
    }
}
