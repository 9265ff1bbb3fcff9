package app.jalsanex;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import checks.Strings2;
import core.UnitValue;
import functional.AbstractLambda;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback. Kind 0 expects a Boolean and passes it to onBooleanResult. Any other
 * kind expects an JalsaNexResult and passes it to selectResult. A wrong argument type fails at the
 * cast.
 */
public final class JalsaNexCallback extends AbstractLambda implements Function1 {
    public final int kind;
    public final JalsaNexActivity activity;

    public JalsaNexCallback(JalsaNexActivity jalsaNexActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = jalsaNexActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                float[] f10 = JalsaNexActivity.VALUES;
                this.activity.onBooleanResult(booleanValue);
                return unit;
            default:
                JalsaNexResult jalsaNexResult = (JalsaNexResult) obj;
                Strings2.checkParameter("it", jalsaNexResult);
                float[] f11 = JalsaNexActivity.VALUES;
                this.activity.selectResult(jalsaNexResult);
                return unit;
        }
    }
}
