/*
 * Builds the single-plan subscription screen. It binds the inflated layout, starts the button
 * animation and writes fixed price text into the detail view. It also wires the purchase button
 * and the view-all-plans button. The billing lifecycle comes from the application and receives two
 * callbacks built on this fragment: a SKU-details adapter and a subscription callback.
 */
package introduction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment

import app.billing.callbacks.CallbackAdapter
import app.billing.callbacks.SubscriptionCallback
import app.listeners.CameraOrPurchaseClickListener
import app.listeners.ActivityClickListener

import app.databinding.SubscriptionBinding

import com.android.billingclient.api.SkuDetails
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.tortenia.removalfree.R

import app.ads.InterstitialAdManager

class PurchaseFragment : Fragment() {
	companion object {
		const val NO_FLAGS = 0
	}
	
	var dataStore: InterstitialAdManager? = null
	
	lateinit var mBillingClientLifecycle: BillingClientLifecycle
	var weeklySkuDetails: SkuDetails? = null
	var yearlySkuDetails: SkuDetails? = null
	
	lateinit var mViewBinding: SubscriptionBinding
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.introduction_subscription, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Bind first, because every later step reaches views only through mViewBinding.
		mViewBinding = SubscriptionBinding.bind(requireView())
		
		// animation
		val rotation =
			AnimationUtils.loadAnimation(requireContext(), R.anim.introduction_subscription_button_anim)
		mViewBinding.subscriptionButton.startAnimation(rotation)
		
		val formattedWeeklyPrice = String.format(getString(R.string.ISSubscriptionFreeTrialTimeFormat), 3) + " " + String.format(
			getString(R.string.ISSubscriptionOneWeekExplain), "$3.99"
		)
		mViewBinding.subscriptionDetailTextView.text = formattedWeeklyPrice
		
		// The trial format is filled with 7 and followed by the yearly price sentence after one
		// space; the price is a fixed string.
		val formattedYearlyPrice = String.format(getString(R.string.ISSubscriptionFreeTrialTimeFormat), 7) + " " + String.format(
			getString(R.string.ISSubscriptionOneYearExplain), "$34.99"
		)
		mViewBinding.subscriptionDetailTextView.text = formattedYearlyPrice
		
		mViewBinding.subscriptionButton.setOnClickListener(CameraOrPurchaseClickListener(2, this))
		
		// Requires the application object to be SubApp. The billing lifecycle is held there and is
		// not created here.
		mBillingClientLifecycle = (requireActivity().application as SubApp).billingClientLifecycle
		
		// Each callback is given this fragment, and each is passed together with the host
		// activity.
		mBillingClientLifecycle.skuDetailsUpdates.d(requireActivity(), CallbackAdapter(this))
		
		mBillingClientLifecycle.purchaseUpdates.d(requireActivity(), SubscriptionCallback(3, this))
		
		mViewBinding.viewAllPlansButton.setOnClickListener(ActivityClickListener(2, this))
	}
}
