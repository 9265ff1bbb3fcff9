// Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated rk): no mediation adapters
// exist here, so it creates none.
package com.google.android.gms.internal.ads;

public final class rk {
}
