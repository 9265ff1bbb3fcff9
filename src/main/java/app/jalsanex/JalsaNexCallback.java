package app.jalsanex;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback. Kind 0 expects a Boolean and passes it to onEditsChanged. Any other
 * kind expects an JalsaNexResult and passes it to selectResult. A wrong argument type fails at the
 * cast.
 */
public final class JalsaNexCallback extends Lambda implements Function1 {
    public final int kind;
    public final JalsaNexActivity activity;

    public JalsaNexCallback(JalsaNexActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean hasEdits = ((Boolean) obj).booleanValue();
                this.activity.onEditsChanged(hasEdits);
                return unit;
            default:
                JalsaNexResult jalsaNexResult = (JalsaNexResult) obj;
                Intrinsics.checkNotNullParameter(jalsaNexResult, "it");
                this.activity.selectResult(jalsaNexResult);
                return unit;
        }
    }
}
