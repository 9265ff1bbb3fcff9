/*
 * Deferred value returned by get, as DoubleCheck computes it once.
 */
package app.core;

public interface Lazy {
	Object get();
}
