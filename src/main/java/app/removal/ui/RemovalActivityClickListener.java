/*
 * Forwards each click, with the clicked view, to one of RemovalActivity's static onCreate$lambda
 * methods, chosen by the action code. Codes 0 to 10 map to the lambda of the same number.
 */
package app.removal.ui;

import android.view.View;

import com.tortenia.removalfree.activities.RemovalActivity;

public final class RemovalActivityClickListener implements View.OnClickListener {
    public final RemovalActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RemovalActivity.onCreate$lambda$0(this.activity, view);
                return;
            case 1:
                RemovalActivity.onCreate$lambda$1(this.activity, view);
                return;
            case 2:
                RemovalActivity.onCreate$lambda$2(this.activity, view);
                return;
            case 3:
                RemovalActivity.onCreate$lambda$3(this.activity, view);
                return;
            case 4:
                RemovalActivity.onCreate$lambda$4(this.activity, view);
                return;
            case 5:
                RemovalActivity.onCreate$lambda$5(this.activity, view);
                return;
            case 6:
                RemovalActivity.onCreate$lambda$6(this.activity, view);
                return;
            case 7:
                RemovalActivity.onCreate$lambda$7(this.activity, view);
                return;
            case 8:
                RemovalActivity.onCreate$lambda$8(this.activity, view);
                return;
            case 9:
                RemovalActivity.onCreate$lambda$9(this.activity, view);
                return;
            case 10:
                RemovalActivity.onCreate$lambda$10(this.activity, view);
                return;
            // Catches code 11 and any other unmatched value, so an out-of-range code still runs
            // the last lambda instead of doing nothing.
            default:
                RemovalActivity.onCreate$lambda$11(this.activity, view);
                return;
        }
    }

    /**
     * The action must match the lambda meant for the button this listener is attached to.
     */
    public RemovalActivityClickListener(RemovalActivity removalActivity, int action) {
        this.action = action;
        this.activity = removalActivity;
    }
}
