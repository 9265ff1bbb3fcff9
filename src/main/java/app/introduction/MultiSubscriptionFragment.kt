/*
 * Shows a three-plan subscription screen. It builds the view binding by hand from the inflated
 * layout, animates the purchase button, reveals the close button after a configured delay and
 * fills the plan rows with fixed price texts. Taps go to SubscriptionClickListener: code 0 closes,
 * 1 to 3 are the first to third rows (yearly, monthly, weekly), and 4 is the purchase button.
 * Billing updates go to SubscriptionObserver. The listeners read and write the public plan fields,
 * selectedPlan and both lateinit fields, which onViewCreated assigns before any tap can be
 * handled.
 */
package app.introduction

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.billing.BillingProductInfo
import a2.e_2 as BillingProcessor
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.tortenia.removalfree.databinding.IntroductionMultiSubscriptionBinding
import com.tortenia.removalfree.R

/**
 * A fragment with multiple subscription options
 */
class MultiSubscriptionFragment : Fragment() {
    /**
     * Set to yearlyPlan when the view is created and changed by the plan click listeners.
     */
    @JvmField var selectedPlan: BillingProductInfo? = null
    /**
     * Taken from the SubApp application at the end of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBillingClientLifecycle: BillingClientLifecycle
    /**
     * Built in onViewCreated from views looked up one by one rather than through an inflate
     * helper.
     */
    lateinit var mViewBinding: IntroductionMultiSubscriptionBinding
    /**
     * The purchase tap uses this only when selectedPlan is null and BillingProcessor.isAvailable
     * returns true.
     */
    @JvmField var billingProcessor: BillingProcessor? = null
    /**
     * The plan fields are copied into selectedPlan when a row is tapped, so the values current at
     * tap time are used; a null plan sends the purchase tap to the billingProcessor path.
     */
    @JvmField var weeklyPlan: BillingProductInfo? = null
    @JvmField var monthlyPlan: BillingProductInfo? = null
    @JvmField var yearlyPlan: BillingProductInfo? = null

    /**
     * Inflated with attachToRoot false; the fragment manager adds the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.introduction_multi_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the view built in onCreateView, which has already run by this point.
        val rootView = requireView()
        // Builds the exception thrown when a lookup finds nothing, carrying the full resource name
        // of the missing ID.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        // findChildViewById returns null for an absent ID, which the elvis turns into missingView;
        // a view of another type fails the cast with ClassCastException instead.
        val closeButton = ViewBindings.findChildViewById<View>(rootView, R.id.multiIntroductionCloseButton) as ImageButton?
            ?: throw missingView(R.id.multiIntroductionCloseButton)
        val autoRenewableText = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionAutoRenewableTextView) as TextView?
            ?: throw missingView(R.id.multiSubscriptionAutoRenewableTextView)
        val subscriptionButton = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionButton) as Button?
            ?: throw missingView(R.id.multiSubscriptionButton)
        val detailImage1 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailImageView1) as ImageView?
            ?: throw missingView(R.id.multiSubscriptionDetailImageView1)
        val detailImage2 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailImageView2) as ImageView?
            ?: throw missingView(R.id.multiSubscriptionDetailImageView2)
        val detailImage3 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailImageView3) as ImageView?
            ?: throw missingView(R.id.multiSubscriptionDetailImageView3)
        val detailText1 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailTextView1) as TextView?
            ?: throw missingView(R.id.multiSubscriptionDetailTextView1)
        val detailText2 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailTextView2) as TextView?
            ?: throw missingView(R.id.multiSubscriptionDetailTextView2)
        val detailText3 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionDetailTextView3) as TextView?
            ?: throw missingView(R.id.multiSubscriptionDetailTextView3)
        val subscriptionImage = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionImageView) as ImageView?
            ?: throw missingView(R.id.multiSubscriptionImageView)
        val linearLayout = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionLinearLayout) as LinearLayout?
            ?: throw missingView(R.id.multiSubscriptionLinearLayout)
        val linearLayout1 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionLinearLayout1) as LinearLayout?
            ?: throw missingView(R.id.multiSubscriptionLinearLayout1)
        val linearLayout2 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionLinearLayout2) as LinearLayout?
            ?: throw missingView(R.id.multiSubscriptionLinearLayout2)
        val linearLayout3 = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionLinearLayout3) as LinearLayout?
            ?: throw missingView(R.id.multiSubscriptionLinearLayout3)
        val subscriptionText = ViewBindings.findChildViewById<View>(rootView, R.id.multiSubscriptionTextView) as TextView?
            ?: throw missingView(R.id.multiSubscriptionTextView)
        // Arguments are positional and must follow the binding constructor's order.
        mViewBinding = IntroductionMultiSubscriptionBinding(
            rootView as ConstraintLayout, closeButton, autoRenewableText,
            subscriptionButton, detailImage1, detailImage2, detailImage3, detailText1, detailText2,
            detailText3, subscriptionImage, linearLayout, linearLayout1, linearLayout2,
            linearLayout3, subscriptionText
        )

        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.introduction_subscription_button_anim)
        (mViewBinding.multiSubscriptionButton as Button).startAnimation(anim)
        // Captures the current yearlyPlan value; a later assignment to yearlyPlan does not update
        // selectedPlan.
        selectedPlan = yearlyPlan

        // Reveal the close button after the remotely configured delay
        val closeDelay = d7.c_2.y(d7.c_2.D(), "introduction_delay_close_button").a()
        // The configured delay is in seconds: a value of 2.5 posts the reveal 2,500 ms later on
        // the main looper, where view changes must run.
        Handler(Looper.getMainLooper()).postDelayed({
            run {
                (mViewBinding.multiIntroductionCloseButton as ImageButton).visibility = View.VISIBLE
            }
        }, (closeDelay * 1000.0f).toLong())

        (mViewBinding.multiSubscriptionDetailTextView3 as TextView).text = getString(R.string.ORIntroductionWeekly).format("$3.99")
        (mViewBinding.multiSubscriptionDetailTextView2 as TextView).text = getString(R.string.ORIntroductionMonthly).format("$8.99")
        // The first row joins two formatted strings with a space: the trial text formatted with 7
        // and the yearly explanation formatted with "$34.99".
        var freeTrialOneYearTime = getString(R.string.ISSubscriptionFreeTrialTimeFormat).format(7)
        val freeTrialOneYearContent = getString(R.string.ISSubscriptionOneYearExplain).format("$34.99")
        freeTrialOneYearTime += " $freeTrialOneYearContent"
        (mViewBinding.multiSubscriptionDetailTextView1 as TextView).text = freeTrialOneYearTime

        (mViewBinding.multiIntroductionCloseButton as ImageButton).setOnClickListener(
            SubscriptionClickListener(
                this,
                0
            )
        )
        (mViewBinding.multiSubscriptionLinearLayout1 as LinearLayout).setOnClickListener(
            SubscriptionClickListener(
                this,
                1
            )
        )
        (mViewBinding.multiSubscriptionLinearLayout2 as LinearLayout).setOnClickListener(
            SubscriptionClickListener(
                this,
                2
            )
        )
        (mViewBinding.multiSubscriptionLinearLayout3 as LinearLayout).setOnClickListener(
            SubscriptionClickListener(
                this,
                3
            )
        )
        (mViewBinding.multiSubscriptionButton as Button).setOnClickListener(
            SubscriptionClickListener(
                this,
                4
            )
        )

        // The cast throws ClassCastException unless the application class is SubApp.
        mBillingClientLifecycle = (requireActivity().application as SubApp).billingClientLifecycle
        // Both observers are bound to the activity's lifecycle, not the fragment's view, so they
        // stay registered while the activity lives; code 0 receives product details and code 1
        // receives purchases.
        mBillingClientLifecycle.productDetailsFlow.observe(
            requireActivity(),
            SubscriptionObserver(this, 0)
        )
        mBillingClientLifecycle.purchasesFlow.observe(
            requireActivity(),
            SubscriptionObserver(this, 1)
        )
    }

    companion object {
        const val DEFAULT_PLAN = 0
    }
}
