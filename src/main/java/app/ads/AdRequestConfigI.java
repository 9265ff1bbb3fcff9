/*
 * Empty configuration subclass whose constructor ignores the flag and both integers.
 */
package app.ads;

import adbase.AdRequestConfigBase;

public final class AdRequestConfigI extends AdRequestConfigBase {
    public AdRequestConfigI(boolean flag, int first, int second) {}
}
