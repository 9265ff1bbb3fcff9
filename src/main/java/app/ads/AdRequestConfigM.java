/*
 * Empty configuration subclass whose constructor ignores the flag and both integers.
 */
package app.ads;

import adbase.AdRequestConfigBase;

public final class AdRequestConfigM extends AdRequestConfigBase {
    public AdRequestConfigM(boolean flag, int first, int second) {}
}
