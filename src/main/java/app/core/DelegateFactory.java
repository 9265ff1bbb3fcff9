/*
 * Forwards get to a provider assigned later; calling get before assignment throws
 * IllegalStateException.
 */
package app.core;

public final class DelegateFactory implements Provider {
	public Provider delegate;
	@Override public final Object get() {
		Provider delegate = this.delegate;
		if (delegate == null) throw new IllegalStateException();
		return delegate.get();
	}
}
