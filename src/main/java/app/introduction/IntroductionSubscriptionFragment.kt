/*
 * Shows the subscription introduction page and wires it to billing. onViewCreated looks up seven
 * required child views, fails with the missing view's resource name if any is absent, and
 * otherwise builds mViewBinding, animates a button, schedules a delayed task, fills the offer text
 * and attaches an IntroClickListener to three buttons. It then takes the billing client from the
 * SubApp application and observes its product and purchase flows with PriceObserver for the view's
 * lifetime. Clicks later read yearlyPlan, billingProcessor and mBillingClientLifecycle from this
 * fragment.
 */
package app.introduction

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.a3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.billing.BillingProductInfo
import app.encoding.configValue
import app.encoding.remoteConfig
import a2.e_2 as BillingProcessor
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.tortenia.removalfree.R

/** The Subscription Introduction Fragment. */
class IntroductionSubscriptionFragment : Fragment() {

    /**
     * Set only after every required view is found in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: b_2
    /**
     * When null, the main button skips the billing flow and uses billingProcessor or shows an
     * error.
     */
    @JvmField var yearlyPlan: BillingProductInfo? = null
    @JvmField var weeklyPlan: BillingProductInfo? = null
    /**
     * Assigned from the SubApp application in onViewCreated; IntroClickListener launches the
     * yearly plan's billing flow through it.
     */
    lateinit var mBillingClientLifecycle: BillingClientLifecycle
    /**
     * Read only by IntroClickListener, as the purchase fallback when yearlyPlan is null; nothing
     * in this class assigns it.
     */
    @JvmField var billingProcessor: BillingProcessor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.introduction_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = requireView()
        // id always holds the view currently being looked up, so when a lookup returns null the
        // code falls through to the exception with that view's name; for example, a missing
        // subscriptionButton leaves id at R.id.subscriptionButton.
        var id = R.id.introductionCloseButton
        val introductionCloseButton = ViewBindings.findChildViewById<View>(rootView, R.id.introductionCloseButton) as ImageButton?
        if (introductionCloseButton != null) {
            id = R.id.subscriptionAutoRenewableTextView
            val subscriptionAutoRenewableTextView = ViewBindings.findChildViewById<View>(rootView, R.id.subscriptionAutoRenewableTextView) as TextView?
            if (subscriptionAutoRenewableTextView != null) {
                id = R.id.subscriptionButton
                val subscriptionButton = ViewBindings.findChildViewById<View>(rootView, R.id.subscriptionButton) as Button?
                if (subscriptionButton != null) {
                    id = R.id.subscriptionDetailTextView
                    val subscriptionDetailTextView = ViewBindings.findChildViewById<View>(rootView, R.id.subscriptionDetailTextView) as TextView?
                    if (subscriptionDetailTextView != null) {
                        id = R.id.subscriptionImageView
                        val subscriptionImageView = ViewBindings.findChildViewById<View>(rootView, R.id.subscriptionImageView) as ImageView?
                        if (subscriptionImageView != null) {
                            id = R.id.subscriptionTextView
                            val subscriptionTextView = ViewBindings.findChildViewById<View>(rootView, R.id.subscriptionTextView) as TextView?
                            if (subscriptionTextView != null) {
                                id = R.id.viewAllPlansButton
                                val viewAllPlansButton = ViewBindings.findChildViewById<View>(rootView, R.id.viewAllPlansButton) as Button?
                                if (viewAllPlansButton != null) {
                                    // Reached only when all seven views exist; rootView must be a
                                    // ConstraintLayout or the cast throws.
                                    mViewBinding = b_2(
                                        rootView as ConstraintLayout, introductionCloseButton,
                                        subscriptionAutoRenewableTextView, subscriptionButton,
                                        subscriptionDetailTextView, subscriptionImageView,
                                        subscriptionTextView, viewAllPlansButton
                                    )
                                    val anim: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.introduction_subscription_button_anim)
                                    (mViewBinding.d as Button).startAnimation(anim)

                                    // The delay is read from remote config as seconds; a lookup or
                                    // conversion failure falls back to 3.5, and so does zero or a
                                    // negative value, so 2.0 stays 2.0 while -1.0 becomes 3.5.
                                    val introCloseButtonShowDelayTime = runCatching {
                                        configValue(remoteConfig(), "introduction_delay_close_button").asDouble()
                                    }.getOrDefault(3.5).takeIf { it > 0.0 } ?: 3.5
                                    // The task runs on the main thread once the delay has passed,
                                    // converted to milliseconds and truncated by toLong, so 3.5
                                    // seconds becomes 3500 ms.
                                    Handler(Looper.getMainLooper()).postDelayed(a3_2(9, this), (introCloseButtonShowDelayTime * 1000).toLong())

                                    // Each text joins a trial length, built from a shared format
                                    // filled with a plain count, and an explanation filled with a
                                    // fixed price string, separated by one space.
                                    val freeTrialOneWeekTime = String.format(getString(R.string.ISSubscriptionFreeTrialTimeFormat), 3)
                                    val freeTrialOneWeekContent = String.format(getString(R.string.ISSubscriptionOneWeekExplain), "\$3.99")
                                    (mViewBinding.e as TextView).text =
                                        freeTrialOneWeekTime + " " + freeTrialOneWeekContent
                                    val freeTrialOneYearTime = String.format(getString(R.string.ISSubscriptionFreeTrialTimeFormat), 7)
                                    val freeTrialOneYearContent = String.format(getString(R.string.ISSubscriptionOneYearExplain), "\$34.99")
                                    (mViewBinding.e as TextView).text =
                                        freeTrialOneYearTime + " " + freeTrialOneYearContent
                                    // close button
                                    (mViewBinding.b as ImageButton).setOnClickListener(IntroClickListener(this, 0))

                                    // main button
                                    (mViewBinding.d as Button).setOnClickListener(IntroClickListener(this, 1))
                                    // The host's application must be SubApp, or this cast throws
                                    // ClassCastException.
                                    mBillingClientLifecycle = (requireActivity().application as SubApp).billingClientLifecycle
                                    // observe billing client updates
                                    mBillingClientLifecycle.productDetailsFlow.observe(viewLifecycleOwner, PriceObserver(this, 0))
                                    // Both observers use the view's lifecycle, so they go with the
                                    // view and a recreated view adds no second pair.
                                    mBillingClientLifecycle.purchasesFlow.observe(viewLifecycleOwner, PriceObserver(this, 1))
                                    (mViewBinding.h as Button).setOnClickListener(IntroClickListener(this, 2))
                                    // Returning here keeps the success path away from the
                                    // missing-view error below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last looked-up id into its full resource name for the message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val ZERO = 0
    }
}
