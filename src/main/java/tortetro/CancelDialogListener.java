/*
 * Dialog button listener whose kind picks the action: kinds 0 and 1 do nothing, and any other kind
 * cancels the dialog.
 */
package tortetro;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
