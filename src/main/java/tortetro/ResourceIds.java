/*
 * Holds a one-element array with a fixed resource identifier.
 */
package tortetro;

public abstract class ResourceIds {
    public static final int[] IDS = { 2130969819 };
}
