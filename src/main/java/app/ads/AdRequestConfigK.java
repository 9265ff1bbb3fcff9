/*
 * Empty configuration subclass whose constructor ignores the flag and both integers.
 */
package app.ads;

import adbase.AdRequestConfigBase;

public final class AdRequestConfigK extends AdRequestConfigBase {
    public AdRequestConfigK(boolean flag, int first, int second) {}
}
