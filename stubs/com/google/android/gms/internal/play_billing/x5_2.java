// Stand-in for Play Billing's internal log detail (obfuscated name x5_2): the API version of the call.
package com.google.android.gms.internal.play_billing;

public final class x5_2 {
    int apiVersion;

    public static i3_2 r() {
        return new i3_2(new x5_2());
    }

    public static void q(x5_2 details, int apiVersion) {
        details.apiVersion = apiVersion;
    }

    @Override
    public String toString() {
        return "api=" + apiVersion;
    }
}
