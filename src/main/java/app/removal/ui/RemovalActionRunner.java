/*
 * A no-argument action on the removal screen selected by kind: kind 0 closes the activity, and
 * every other kind refreshes the editor view. invoke does not use the kind for dispatch, since
 * each of its branches just calls performAction, which makes the real choice.
 */
package app.removal.ui;

import com.tortenia.removalfree.activities.RemovalActivity;

public final class RemovalActionRunner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int actionKind;
    public final RemovalActivity activity;

    public RemovalActionRunner(RemovalActivity removalActivity, int actionKind) {
        super(0);
        this.actionKind = actionKind;
        this.activity = removalActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.actionKind) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

    public final void performAction() {
        RemovalActivity removalActivity = this.activity;
        switch (this.actionKind) {
            case 0:
                // Kind 0 is the only kind that closes the screen; 1, 2 and any unknown value all
                // lead to a refresh of editorView.
                removalActivity.finish();
                return;
            case 1:
                removalActivity.getMViewBinding().editorView.refresh();
                return;
            case 2:
                removalActivity.getMViewBinding().editorView.refresh();
                return;
            default:
                removalActivity.getMViewBinding().editorView.refresh();
                return;
        }
    }
}
