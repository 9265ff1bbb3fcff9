// Stand-in for Google Mobile Ads' flag registry (obfuscated w3.q_2): q_2.d.c.a(flag) reads a flag.
// No flags come from a server here, so each flag has its built-in value.
package w3;

import com.google.android.gms.internal.ads.be;

public final class q_2 {
    public static final q_2 d = new q_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(be flag) {
            return flag.value;
        }
    }
}
