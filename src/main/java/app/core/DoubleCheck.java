/*
 * Wraps a provider so its value is computed once and then cached, using double-checked locking on
 * a volatile field.
 */
package app.core;

import java.util.Objects;

public final class DoubleCheck implements Provider, Lazy {
	public volatile Provider provider;
	public volatile Object instance = UNINITIALIZED;
	public static final Object UNINITIALIZED = new Object();

	public DoubleCheck(Provider provider) { this.provider = provider; }

	public static Lazy lazy(Provider provider) {
		// An existing Lazy is returned as it is rather than wrapped again.
		return (provider instanceof Lazy) ? (Lazy)provider : 
			new DoubleCheck(Objects.requireNonNull(provider));
	}

	public static Provider provider(Provider provider) {
		// Wrapping is skipped for an existing DoubleCheck, so repeated calls don't nest caches.
		return (provider instanceof DoubleCheck) ? provider : 
			new DoubleCheck(provider);
	}

	@Override public final Object get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = instance;
				if (result == UNINITIALIZED) {
					result = provider.get();
					// If provider.get re-entered this object and stored a value, a different
					// second result signals a cycle that would break the single-instance rule.
					Object currentInstance = instance;
					if (currentInstance != UNINITIALIZED && 
							currentInstance != result) 
						throw new IllegalStateException(
							"Scoped provider was invoked recursively returning "+
							"different results: "+currentInstance+" & "+result+
							". This is likely due to a circular dependency.");
					instance = result;
					// Dropping the provider lets it be garbage collected once the value is cached.
					provider = null;
				}
			}
		}
		return result;
	}
}
