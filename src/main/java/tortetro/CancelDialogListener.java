package tortetro;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 ignore the click and leave the dialog open; any other kind cancels it.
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
