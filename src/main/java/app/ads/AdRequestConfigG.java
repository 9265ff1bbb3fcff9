/*
 * Empty configuration subclass whose constructor ignores the flag and both integers.
 */
package app.ads;

import adbase.AdRequestConfigBase;

public final class AdRequestConfigG extends AdRequestConfigBase {
    public AdRequestConfigG(boolean flag, int first, int second) {}
}
