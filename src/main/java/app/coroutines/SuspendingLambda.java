/*
 * A suspending lambda base whose arity, reported by a(), is always 2. Without a completion
 * continuation, toString renders the lambda through n_2.a; otherwise it uses the inherited form.
 */
package app.coroutines;

import pa.m_2;
import pa.n_2;

import w6.l0_2;

public abstract class SuspendingLambda extends ContinuationBase implements pa.e_2 {
    public final int arity;

    @Override
    public final int a() {
        return this.arity;
    }

    public SuspendingLambda(ha.e_2 completion) {
        super(completion);
        // Every subclass reports two parameters whatever its actual lambda shape.
        this.arity = 2;
    }

    @Override
    public final String toString() {
        if (completion == null) {
            m_2.a.getClass();
            String renderLambdaToString = n_2.a(this);
            l0_2.j("renderLambdaToString(...)", renderLambdaToString);
            return renderLambdaToString;
        }
        return super.toString();
    }
}
