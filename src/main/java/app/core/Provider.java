/*
 * Source of values through get, wrapped by DoubleCheck and DelegateFactory.
 */
package app.core;

public interface Provider {
	Object get();
}
