/*
 * Builds the multi-plan subscription screen. It binds the inflated layout, animates the main
 * button and fills three plan rows with fixed price text. The yearly plan is the default
 * selection, and the close button is revealed only after a remotely configured delay. Each click
 * listener receives this fragment as its owner. The billing lifecycle held by the application is
 * given two observers built on this fragment, one for SKU details and one for purchases.
 */
package introduction

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment

import app.adjustment.AcceptClickListener
import app.adjustment.ActionClickListener
import app.adjustment.CloseClickListener

import app.databinding.SubscriptionPricesBinding

import com.android.billingclient.api.SkuDetails
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tortenia.removalfree.R

import app.ads.InterstitialAdManager

import app.observers.MultiPriceObserver

class MultiSubscriptionFragment : Fragment() {
    companion object {
        const val NO_FLAGS = 0
    }

    lateinit var mBillingClientLifecycle: BillingClientLifecycle
    /**
     * Plan details start as null and are not assigned anywhere in this class; onViewCreated reads
     * only the yearly one.
     */
    var weeklySkuDetails: SkuDetails? = null
    var monthlySkuDetails: SkuDetails? = null
    var yearlySkuDetails: SkuDetails? = null

    lateinit var mViewBinding: SubscriptionPricesBinding

    var dataStore: InterstitialAdManager? = null

    /**
     * Currently chosen plan. onViewCreated sets it to yearlySkuDetails, so it stays null if the
     * yearly details were null at that point.
     */
    var selectedSkuDetails: SkuDetails? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.introduction_multi_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must come first because every later step reaches views through mViewBinding.
        // requireView succeeds here because onCreateView has already returned the inflated layout.
        mViewBinding = SubscriptionPricesBinding.bind(requireView())

        // animation
        val rotation = AnimationUtils.loadAnimation(requireContext(), R.anim.introduction_subscription_button_anim)
        mViewBinding.multiSubscriptionButton.startAnimation(rotation)

        selectedSkuDetails = yearlySkuDetails

        // the close button only appears after the remotely configured delay (in seconds)
        val closeDelay: Double = Firebase.remoteConfig["introduction_delay_close_button"].asDouble()
        // Posted to the main looper so the visibility change runs on the UI thread. A value of 2.5
        // gives a 2500 ms delay, and toLong truncates any fraction of a millisecond.
        Handler(Looper.getMainLooper()).postDelayed({
            mViewBinding.multiIntroductionCloseButton.visibility = View.VISIBLE
        }, (1000.0 * closeDelay).toLong())

        // Prices are fixed strings, not values taken from the SKU details. Weekly text goes to
        // TextView3 and monthly text to TextView2, so the row numbers run opposite to plan length.
        val formattedWeeklyPrice = String.format(getString(R.string.ORIntroductionWeekly), "$3.99")
        mViewBinding.multiSubscriptionDetailTextView3.text = formattedWeeklyPrice

        val formattedMonthlyPrice = String.format(getString(R.string.ORIntroductionMonthly), "$8.99")
        mViewBinding.multiSubscriptionDetailTextView2.text = formattedMonthlyPrice

        // Yearly text joins the trial format filled with 7 and the yearly price sentence,
        // separated by one space.
        val formattedYearlyPrice = "${String.format(getString(R.string.ISSubscriptionFreeTrialTimeFormat), 7)} ${String.format(getString( R.string.ISSubscriptionOneYearExplain), "$34.99")}"
        mViewBinding.multiSubscriptionDetailTextView1.text = formattedYearlyPrice

        // The close listener routes through the host activity's onDonePressed, so the host must be
        // IntroducitionWelcomeActivity or the cast throws.
        mViewBinding.multiIntroductionCloseButton.setOnClickListener(MultiCloseClickListener(this))
        mViewBinding.multiSubscriptionLinearLayout1.setOnClickListener(RadioSelectListener(this))
        mViewBinding.multiSubscriptionLinearLayout2.setOnClickListener(AcceptClickListener(this, 1))
        mViewBinding.multiSubscriptionLinearLayout3.setOnClickListener(CloseClickListener(this, 1))
        mViewBinding.multiSubscriptionButton.setOnClickListener(ActionClickListener(this, 1))

        // Requires the application object to be SubApp. The billing lifecycle is held there and is
        // not created by this fragment.
        mBillingClientLifecycle = (requireActivity().application as SubApp).billingClientLifecycle

        // Both observers are built on this fragment and handed over together with the host
        // activity.
        mBillingClientLifecycle.skuDetailsUpdates.d(requireActivity(), SubscriptionPricesObserver(this))

        mBillingClientLifecycle.purchaseUpdates.d(requireActivity(), MultiPriceObserver(this))
    }
}
