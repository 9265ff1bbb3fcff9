/*
 * The base for a source that yields one value or an error. subscribe checks the subscriber and
 * calls subscribeActual. An NPE passes through, and any other failure goes to u6.e_2.L and is
 * rethrown as an NPE with the original as its cause. subscribeOn wraps this source in a t9.g_2
 * bound to the given scheduler.
 */
package app.reactive;

import u6.e_2;

public abstract class SingleSource {

    public abstract void subscribeActual(ReactiveSubscriber singleSubscriber);

    public final void subscribe(ReactiveSubscriber singleSubscriber) {
        if (singleSubscriber == null) {
            throw new NullPointerException("subscriber is null");
        }
        try {
            subscribeActual(singleSubscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            e_2.L(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    public final t9.g_2 subscribeOn(Scheduler scheduler) {
        // A null scheduler fails at once instead of when subscription happens.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new t9.g_2(this, scheduler, 1);
    }
}
