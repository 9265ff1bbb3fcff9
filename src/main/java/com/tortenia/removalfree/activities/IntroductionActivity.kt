/*
 * Shows an intro paywall: onCreate inflates the layout, checks that every required view exists,
 * wraps the kept ones in an IntroductionBinding, labels three plan buttons with prices and trial
 * lengths, loops a bundled video and attaches the app-wide BillingClientLifecycle to this
 * activity's lifecycle. Button clicks and billing updates go to IntroClickListener and
 * SubscriptionObserver objects, each given this activity and a number. startPurchase opens the
 * billing flow for a chosen BillingProductInfo and reports either a failure by toast or a
 * successful launch by an analytics event. It relies on billingClientLifecycle, which onCreate
 * sets.
 */
package com.tortenia.removalfree.activities

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillingProductInfo
import com.android.billingclient.api.BillingClient
import androidx.viewbinding.ViewBindings
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.tortenia.removalfree.R
import databinding.IntroductionBinding
import base.HostActivity
import app.removal.ui.IntroClickListener
import app.removal.ui.LoopingVideoListener
import app.removal.ui.SubscriptionObserver

class IntroductionActivity : HostActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set once in onCreate; reading this or billingClientLifecycle before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: IntroductionBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle
    @JvmField var firstPurchase: BillingProductInfo? = null
    @JvmField var secondPurchase: BillingProductInfo? = null
    @JvmField var pendingPurchase: BillingProductInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_introduction, null, false)

        // Fails on the first view the layout lacks, naming its resource
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to the expected widget type and throws the named NullPointerException
        // if the id is absent, so a layout change fails here at creation rather than later.
        val benifitsImageView1 = ViewBindings.findChildViewById<View>(view, R.id.benifitsImageView1) as ImageView?
            ?: throw missing(R.id.benifitsImageView1)
        val benifitsImageView2 = ViewBindings.findChildViewById<View>(view, R.id.benifitsImageView2) as ImageView?
            ?: throw missing(R.id.benifitsImageView2)
        val benifitsImageView3 = ViewBindings.findChildViewById<View>(view, R.id.benifitsImageView3) as ImageView?
            ?: throw missing(R.id.benifitsImageView3)
        val benifitsImageView4 = ViewBindings.findChildViewById<View>(view, R.id.benifitsImageView4) as ImageView?
            ?: throw missing(R.id.benifitsImageView4)
        // These text views and the container are only checked, not kept: the layout must still
        // contain them even though the binding holds no reference to them.
        ViewBindings.findChildViewById<View>(view, R.id.benifitsTextView1) as TextView? ?: throw missing(R.id.benifitsTextView1)
        ViewBindings.findChildViewById<View>(view, R.id.benifitsTextView2) as TextView? ?: throw missing(R.id.benifitsTextView2)
        ViewBindings.findChildViewById<View>(view, R.id.benifitsTextView3) as TextView? ?: throw missing(R.id.benifitsTextView3)
        ViewBindings.findChildViewById<View>(view, R.id.benifitsTextView4) as TextView? ?: throw missing(R.id.benifitsTextView4)
        val closeImageButton = ViewBindings.findChildViewById<View>(view, R.id.closeImageButton) as ImageButton?
            ?: throw missing(R.id.closeImageButton)
        ViewBindings.findChildViewById<View>(view, R.id.explainTextView) as TextView? ?: throw missing(R.id.explainTextView)
        ViewBindings.findChildViewById<View>(view, R.id.layoutContainer) as LinearLayout? ?: throw missing(R.id.layoutContainer)
        val monthlyButton = ViewBindings.findChildViewById<View>(view, R.id.monthlyButton) as Button?
            ?: throw missing(R.id.monthlyButton)
        val monthlyTextView = ViewBindings.findChildViewById<View>(view, R.id.monthlyTextView) as TextView?
            ?: throw missing(R.id.monthlyTextView)
        val unlimitedButton = ViewBindings.findChildViewById<View>(view, R.id.unlimitedButton) as Button?
            ?: throw missing(R.id.unlimitedButton)
        val videoView = ViewBindings.findChildViewById<View>(view, R.id.videoView) as VideoView?
            ?: throw missing(R.id.videoView)
        val weeklyButton = ViewBindings.findChildViewById<View>(view, R.id.weeklyButton) as Button?
            ?: throw missing(R.id.weeklyButton)
        val weeklyTextView = ViewBindings.findChildViewById<View>(view, R.id.weeklyTextView) as TextView?
            ?: throw missing(R.id.weeklyTextView)

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        viewBinding = IntroductionBinding(
            layout, benifitsImageView1, benifitsImageView2, benifitsImageView3,
            benifitsImageView4, closeImageButton, monthlyButton, monthlyTextView, unlimitedButton,
            videoView, weeklyButton, weeklyTextView
        )
        // The same inflated view goes on screen, so the bound views are the visible ones.
        setContentView(layout)

        // Safe call: a theme without an action bar yields null and the hide is skipped.
        supportActionBar?.hide()

        // All four buttons share one listener class and this activity; the second argument, 0 to
        // 3, is the only thing that tells them apart.
        viewBinding.closeImageButton.setOnClickListener(IntroClickListener(this, 0))
        viewBinding.weeklyButton.setOnClickListener(IntroClickListener(this, 1))
        viewBinding.monthlyButton.setOnClickListener(IntroClickListener(this, 2))
        viewBinding.unlimitedButton.setOnClickListener(IntroClickListener(this, 3))

        // Fills the format string's placeholder with the trial length, 3 for weekly and 5 for
        // monthly; the button labels below are filled the same way with fixed price text.
        viewBinding.weeklyTextView.text = getString(R.string.ISSubscriptionFreeTrialTimeFormat).format(3)
        viewBinding.weeklyButton.text = getString(R.string.ORIntroductionWeekly).format("$4.99")

        viewBinding.monthlyTextView.text = getString(R.string.ISSubscriptionFreeTrialTimeFormat).format(5)
        viewBinding.monthlyButton.text = getString(R.string.ORIntroductionMonthly).format("$8.99")

        viewBinding.unlimitedButton.text = getString(R.string.ORIntroductionLifetime).format("$89.99")

        // An android.resource URI of the form package/number resolves to a resource packaged in
        // this app by its numeric id.
        val uri = Uri.parse("android.resource://$packageName/2131755011")

        viewBinding.videoView.run {
            // The prepared listener is set before the URI so it is in place when this source
            // finishes preparing.
            setOnPreparedListener(LoopingVideoListener(0))
            setVideoURI(uri)
            start()
        }

        // Throws ClassCastException unless the application is a SubApp; the billing object belongs
        // to the app, not to this activity.
        val app = application as SubApp
        billingClientLifecycle = app.billingClientLifecycle
        // Registers the shared billing object to receive this activity's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)

        // Observe product details and purchases from the billing client
        billingClientLifecycle.productDetailsFlow.observe(this, SubscriptionObserver(this, 0))
        // With this activity as lifecycle owner, both observers get updates only while it is
        // active and are removed when it is destroyed.
        billingClientLifecycle.purchasesFlow.observe(this, SubscriptionObserver(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The return inside the branch exits the function with true directly.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun startPurchase(item: BillingProductInfo) {
        val params = item.toBillingFlowParams()
        billingClientLifecycle.run {
            val result = launchBillingFlow(this@IntroductionActivity, params)
            // OK means the billing flow was launched, not that a purchase finished.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                // A blank debug message falls back to the generic error string, so the toast never
                // shows empty text.
                val message = if (result.debugMessage.isBlank()) {
                    getString(R.string.ORIAPErrorDetail)
                } else {
                    result.debugMessage
                }

                Toast.makeText(this@IntroductionActivity, message, Toast.LENGTH_SHORT).show()
            } else {
                // Logged only after a successful launch, keyed by the product id of the item that
                // was tried.
                Analytics.firebaseAnalytics.logEvent("introduction_purchase_try") {
                    param(FirebaseAnalytics.Param.ITEM_ID, item.productId)
                }
            }
        }
    }
}
