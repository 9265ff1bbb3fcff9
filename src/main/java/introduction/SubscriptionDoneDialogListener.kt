/*
 * Dialog button handler that ignores which button was pressed and passes the owning
 * PurchaseFragment to its activity's onDonePressed.
 */
package introduction

import android.content.DialogInterface

import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

class SubscriptionDoneDialogListener(val owner: PurchaseFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, opCode: Int) {
       (owner.activity as IntroducitionWelcomeActivity).onDonePressed(owner)
    }
}
