/*
 * A continuation base that holds a coroutine context, either passed in or taken from the
 * completion continuation. getContext returns the stored context after passing it to l0_2.h.
 * releaseIntercepted acts only when an intercepted continuation other than this one is present. It
 * looks up the element under e0_2.y in the context, calls k() on the intercepted value, and then
 * always leaves ReleasedContinuation.INSTANCE in the intercepted field.
 */
package app.coroutines;

import app.network.http.e0_2;

import ha.g_2;
import ha.i_2;

import w6.l0_2;

public abstract class ContinuationBase extends CoroutineBase {
    public final i_2 context;
    public transient ha.e_2 intercepted;

    /**
     * A null completion gives a null context, which getContext then hands to l0_2.h.
     */
    public ContinuationBase(ha.e_2 continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public ContinuationBase(ha.e_2 completion, i_2 context) {
        super(completion);
        this.context = context;
    }

    @Override
    public final i_2 getContext() {
        i_2 context = this.context;
        l0_2.h(context);
        return context;
    }

    @Override
    public final void releaseIntercepted() {
        ha.e_2 value = this.intercepted;
        if (!(value == null || value == this)) {
            i_2 context = this.context;
            l0_2.h(context);
            int key = ha.f_2.p;
            g_2 element = context.get(e0_2.y);
            l0_2.h(element);
            ha.f_2 interceptor = (ha.f_2) element;
            ((kotlinx.coroutines.internal.c_2) value).k();
        }
        // This runs on both paths, so after any call the field holds the released marker rather
        // than null or the old continuation.
        this.intercepted = ReleasedContinuation.INSTANCE;
    }
}
