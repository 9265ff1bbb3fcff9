/*
 * Handles four kinds of click by casting target to the type that kind implies: the daily sign-in
 * on MainActivity, tool index 4 in the bottom tools, moving past the purchase slide, and
 * submitting a search panel. The sign-in branch reads and writes the coin count and a per-date
 * flag in the "MyPreferences" store, picks one of three dialogs, then refreshes the coins label.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.MainActivity
import com.tortenia.removalfree.fragment.BottomToolsFragment
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import introduction.PurchaseFragment
import app.search.SearchPanel

class ActivityClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as MainActivity

                // Daily sign-in: the current date is the preference key
                val prefsName = MainActivity.getCurrentDate()
                val preferences = activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                val editor = preferences.edit()

                // A missing key reads as false, so the first tap on a new date takes the sign-in
                // path.
                val isSigned = preferences.getBoolean(prefsName, false)

                // A store with no saved count starts at 10 coins.
                var coins = preferences.getInt("PREFERENCE_LOCAL_COINS", 10)

                val builder: AlertDialog.Builder
                val okTitle: String
                val clickLister: DialogInterface.OnClickListener
                if(isSigned) {
                    builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.ORAlreadySignedTitle))
                    builder.setMessage(activity.getString(R.string.ORAlreadySignedDetail))
                    okTitle = activity.getString(R.string.OROK)
                    clickLister = ConfirmDialogListener(activity)

                } else {
                    // Marks the view as signed and stores the flag for this date, so a second tap
                    // on the same date shows the already-signed dialog instead.
                    val textView = activity.mViewBinding.signInView.findCachedViewById(R.id.signTextView) as TextView

                    textView.text = activity.getString(R.string.ORSigned)
                    activity.mViewBinding.signInView.background = activity.getDrawable(R.drawable.sign_disabled)

                    editor.putBoolean(prefsName, true)
                    editor.apply()

                    // Coins stop rising at 50. A count of 49 becomes 50, is saved and shows the
                    // get-coins dialog, while a count of 50 or more is left unchanged and shows
                    // the enough-coins dialog.
                    if(coins >= 50) {
                        builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.getString(R.string.OREnoughCoinsTitle))
                        builder.setMessage(activity.getString(R.string.OREnoughCoinsDetail))
                        okTitle = activity.getString(R.string.OROK)
                        clickLister = MainDialogOkListener(activity)
                    } else {
                        coins++
                        editor.putInt("PREFERENCE_LOCAL_COINS", coins)
                        editor.apply()

                        builder = AlertDialog.Builder(activity)
                        builder.setTitle(activity.getString(R.string.ORGetCoinsTitle))
                        builder.setMessage(activity.getString(R.string.ORGetCoinsDetail))
                        okTitle = activity.getString(R.string.OROK)
                        clickLister = MainDialogCancelListener(activity)
                    }
                }

                // Each branch assigns builder, okTitle and clickLister exactly once, which lets
                // these vals be shared here.
                builder.setPositiveButton(okTitle, clickLister)
                val alert = builder.create()
                alert.show()


                // The label shows the value after any increment. For example, a stored 10 that was
                // raised shows 11 Coins, and the count stays unchanged when the date was already
                // signed.
                val str = "%d Coins".format(coins)
                val textView = activity.mViewBinding.signInView.findCachedViewById(R.id.coinsTextView) as TextView
                textView.text = str

            }
            1 -> {
                val fragment = target as BottomToolsFragment
                // Index 4 goes to the adapter here, as index 0 does in ActionClickListener, and
                // nothing happens when the adapter is null.
                fragment.adapter?.bottomToolsDidSelectItemAtIndex(fragment, 4)
            }
            2 -> {
                val fragment = target as PurchaseFragment
                val activity = fragment.activity as IntroducitionWelcomeActivity
                activity.advanceToNextSlide()
            }
            else -> {
                val panel = target as SearchPanel

                // Closes the keyboard first, using the tapped view's window token.
                panel.inputMethodManager
                    .hideSoftInputFromWindow(
                        view.windowToken, 0
                    )
                val text = panel.searchEditText.text.toString()
                // Empty text is not submitted, but the panel is closed in either case.
                if (!TextUtils.isEmpty(text)) {
                    panel.listener?.onTextSubmitted(text, panel.searchItem)
                }
                panel.setSearchOpen(false, false)

            }
        }
    }
}
