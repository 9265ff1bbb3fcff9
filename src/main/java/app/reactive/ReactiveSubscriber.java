/*
 * Callbacks for a source that ends in a single value or an error.
 */
package app.reactive;

import l9.b_2;

public interface ReactiveSubscriber {

    void onSubscribe(b_2 disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
