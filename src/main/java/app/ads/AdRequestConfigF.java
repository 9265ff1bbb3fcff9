/*
 * Empty configuration subclass whose constructor ignores the flag and both integers.
 */
package app.ads;

import adbase.AdRequestConfigBase;

public final class AdRequestConfigF extends AdRequestConfigBase {
    public AdRequestConfigF(boolean flag, int first, int second) {}
}
