/*
 * Routes each click to one of six actions picked by an integer code. The stored target is cast to
 * the type that code needs and then used: advancing an introduction slide, asking for a rating,
 * dismissing a dialog, starting a purchase, going back in the tutorial or running a callback. A
 * wrong code and target pair fails with a ClassCastException only when the view is clicked. A code
 * outside 0 to 5 does nothing.
 */
package app.removal.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.introduction.IntroductionReviewFragment
import app.introduction.IntroductionWelcomeFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.ROForceSubscriptionActivity
import com.tortenia.removalfree.activities.TutorialActivity
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

class ClickActionListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            5 -> {
                val fragment = target as IntroductionWelcomeFragment
                // The fragment must be attached to an IntroducitionWelcomeActivity; otherwise the
                // cast or the !! throws.
                val activity = fragment.activity as IntroducitionWelcomeActivity?
                activity!!.advanceSlide()
            }

            4 -> {
                val fragment = target as IntroductionReviewFragment
                // The first click asks for a rating and relabels the button; ratingRequested makes
                // every later click advance the slide instead.
                if (fragment.ratingRequested) {
                    val activity = fragment.activity as IntroducitionWelcomeActivity?
                    activity!!.advanceSlide()
                } else {
                    fragment.ratingRequested = true
                    val activity = fragment.activity as IntroducitionWelcomeActivity?
                    activity!!.rateUsWithinApp()

                    // The binding's B view must be a Button; it is relabelled to the next-slide
                    // text so its label matches what the next click does.
                    val binding = fragment.binding
                    (binding.B as Button).text = fragment.getString(R.string.ORIntroductionWelcomeNext)
                }
            }

            2 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }

            0 -> {
                val s = target as ROForceSubscriptionActivity
                // Launch the specified productDetails's purchase flow.
                val productWithProductDetails = s.pendingPurchase
                // pendingPurchase is read once, so both checks below see the same value: with a
                // product the billing flow starts, and without one only the loading toast appears.
                if (productWithProductDetails != null) {
                    val billingFlowParams = productWithProductDetails.toBillingFlowParams()
                    // Launch billing flow
                    val responseCode = s.billingClientLifecycle.launchBillingFlow(s, billingFlowParams)
                    // A zero response code counts as a started flow and is logged as a
                    // purchase_try event with the product id as item id; any other code shows an
                    // error toast.
                    if (responseCode.responseCode == 0) {
                        val analytics = o6.a_2.a()
                        val bundle = Bundle()
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, productWithProductDetails.productId)
                        analytics.a(
                            bundle,
                            "purchase_try"
                        )
                    } else {
                        var message = responseCode.debugMessage
                        // A blank debug message is replaced by the generic purchase error string
                        // so the toast is never empty.
                        if (message.isBlank()) {
                            message = s.getString(R.string.ORIAPErrorDetail)
                        }
                        Toast.makeText(s, message, Toast.LENGTH_SHORT).show()
                    }
                }
                if (productWithProductDetails == null) {
                    // Exception, we don't have price info loaded...
                    Toast.makeText(s, "Loading price info, please wait...", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                val tutorial = target as TutorialActivity
                tutorial.onBackPressed()
            }

            3 -> {
                // The target must be a zero-argument function; it runs synchronously inside
                // onClick.
                val callback = target as () -> Unit
                callback()
            }
        }
    }
}
