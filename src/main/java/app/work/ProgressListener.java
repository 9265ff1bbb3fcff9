/*
 * A Kotlin function object whose behaviour is picked by an int kind. The type of target depends on
 * the kind and is cast only when invoked, so a mismatch is not caught at construction.
 */
package app.work;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tortetro.EditStatus;

/** The app's progress callbacks, by kind. Kind 0: a prompt edit's stage goes to the editor. */
public final class ProgressListener implements Function1<EditStatus, Unit> {
    public final int kind;
    public final Object target;

    public ProgressListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(EditStatus status) {
        switch (kind) {
            case 0:
                ((RemovalActivity) target).updatePromptProgress(status);
                return Unit.INSTANCE;
            default:
                // An unknown kind throws on every call, not once.
                throw new IllegalStateException("No progress listener of kind " + kind);
        }
    }
}
