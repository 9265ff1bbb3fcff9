/*
 * The base of a push-based source. subscribe checks the observer, hands it to subscribeActual, and
 * reports every non-NPE failure as an NPE carrying the original cause. The operator methods wrap
 * this source in new source objects: observeOn and flatMapStream use the shared
 * BufferConfig.bufferSize after s4.a_2.u has checked it, and timeInterval is always bound to the
 * y9.e_2.a scheduler.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import s9.k_2;
import s9.m_2;

import w6.l0_2;

public abstract class ReactiveSource extends Object {

    public final void subscribe(ReactiveObserver observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        // NullPointerException passes through as it is. Any other Throwable is first given to
        // u6.e_2.L and l0_2.v, then rethrown as an NPE whose cause is the original, so callers
        // only ever see NPE from here.
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            u6.e_2.L(e);
            l0_2.v(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(ReactiveObserver observer);

    public final k_2 observeOn(Scheduler scheduler) {
        int bufferSize = BufferConfig.bufferSize;
        s4.a_2.u(bufferSize);
        return new k_2(this, scheduler, bufferSize);
    }

    public final ReactiveSource flatMapStream(n9.c_2 mapper) throws Exception {
        int bufferSize = BufferConfig.bufferSize;
        s4.a_2.u(bufferSize);
        ReactiveSource result;
        if (this instanceof q9.b_2) {
            // A source holding a single value is mapped directly
            Object call = ((q9.b_2) this).call();
            // A null result from call() yields s9.g_2.x instead of a mapped source.
            result = call == null ? s9.g_2.x : new m_2(mapper, call);
        } else {
            // Every other source must be an s9.f_2, or this cast throws ClassCastException.
            result = new k_2((s9.f_2) this, mapper, bufferSize);
        }
        return result;
    }

    public final s9.d_2 timeInterval(TimeUnit timeUnit) {
        Scheduler scheduler = y9.e_2.a;
        // The unit is checked before the scheduler, so a null unit is reported first.
        if (timeUnit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new s9.d_2(this, timeUnit, scheduler);
    }
}
