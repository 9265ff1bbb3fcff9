/*
 * Callbacks a ReactiveSource sends to its observer: handle, items, error and completion.
 */
package app.reactive;

import l9.b_2;

public interface ReactiveObserver {

    void onSubscribe(b_2 disposable);

    void onError(Throwable error);

    void onComplete();

    void onNext(Object value);
}
