/*
 * Handles an error dialog's button click according to the kind fixed at construction; kind 3 is
 * the only kind handled, and it just dismisses the dialog.
 */
package app.removal.ui;

import android.content.DialogInterface;

import com.tortenia.removalfree.activities.RemovalActivity;

/** The editor's error-dialog buttons, by kind. Kind 3: OK on a failed prompt edit closes the dialog. */
public final class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final RemovalActivity activity;
    public final int kind;

    public ErrorDialogListener(RemovalActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3:
                // The which argument is not read, so every button of a kind-3 dialog dismisses it.
                dialog.dismiss();
                return;
            default:
                // The kind is not checked at construction; another kind throws only when a button
                // is clicked.
                throw new IllegalStateException("No error dialog listener of kind " + kind);
        }
    }
}
