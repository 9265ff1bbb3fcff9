package app.jalsanex;

import android.content.DialogInterface;
import android.content.Intent;

import com.tortenia.removalfree.activities.SubscriptionActivity;
import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler for JalsaNexActivity dialogs. Action 0 does nothing beyond the parameter check.
 * Action 1 and every other value open SubscriptionActivity, so a new action number without its own
 * case opens it as well.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final JalsaNexActivity activity;

    public DialogButtonListener(JalsaNexActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        JalsaNexActivity jalsaNexActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(jalsaNexActivity, "this$0");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(jalsaNexActivity, "this$0");
                jalsaNexActivity.startActivity(new Intent(jalsaNexActivity, SubscriptionActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(jalsaNexActivity, "this$0");
                jalsaNexActivity.startActivity(new Intent(jalsaNexActivity, SubscriptionActivity.class));
                return;
        }
    }
}
