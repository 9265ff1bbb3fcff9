// Stand-in for Google Mobile Ads' flags (obfuscated be): b(Context) loads them, F8 says whether
// initialisation may run on a background thread. No flags come from a server: built-in values.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class be {
    public static final be F8 = new be("gads:init:init_on_bg_thread", Boolean.FALSE);
    public final String name;
    public final Object value;

    private be(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Built-in values only: there is nothing to load. */
    public static void b(Context context) {
    }
}
