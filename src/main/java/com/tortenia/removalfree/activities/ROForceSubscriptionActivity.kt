/*
 * Shows a subscription screen with one subscribe action: onCreate inflates the layout, checks and
 * binds fourteen child views plus the root, sets an up arrow and title in the action bar, fills
 * the trial text with a price and ties the app-wide BillingClientLifecycle to this activity's
 * lifecycle. Product details and purchases go to ForceSubscriptionObserver instances numbered 0
 * and 1, and the subscribe button goes to a ClickActionListener. The up arrow reaches
 * onOptionsItemSelected, which treats it as going back. pendingPurchase is a public field this
 * class never reads.
 */
package com.tortenia.removalfree.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.billing.BillingProductInfo
import androidx.viewbinding.ViewBindings
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.tortenia.removalfree.databinding.ActivityRoForceSubscriptionBinding
import com.tortenia.removalfree.R
import base.HostActivity
import app.removal.ui.ClickActionListener
import app.removal.ui.ForceSubscriptionObserver

class ROForceSubscriptionActivity : HostActivity() {

    companion object {
        /**
         * Passed to the subscribe button's listener as its number, 0.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreate; reading either lateinit field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityRoForceSubscriptionBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle
    @JvmField var pendingPurchase: BillingProductInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_ro_force_subscription, null, false)

        // Fails on the first view the layout lacks, naming its resource
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup is required: a missing id throws a NullPointerException naming the
        // resource, so layout edits fail at creation.
        val changePlanButton = ViewBindings.findChildViewById<View>(view, R.id.button_changePlan) as Button?
            ?: throw missing(R.id.button_changePlan)
        val privacyPolicyButton = ViewBindings.findChildViewById<View>(view, R.id.button_privacyPolicy) as Button?
            ?: throw missing(R.id.button_privacyPolicy)
        val restorePurchasesButton = ViewBindings.findChildViewById<View>(view, R.id.button_restorePurchases) as Button?
            ?: throw missing(R.id.button_restorePurchases)
        val subscribeButton = ViewBindings.findChildViewById<View>(view, R.id.button_subscribe) as Button?
            ?: throw missing(R.id.button_subscribe)
        val termsConditionsButton = ViewBindings.findChildViewById<View>(view, R.id.button_termsConditions) as Button?
            ?: throw missing(R.id.button_termsConditions)
        val closeImageButton = ViewBindings.findChildViewById<View>(view, R.id.imageButton_close) as ImageButton?
            ?: throw missing(R.id.imageButton_close)
        val logoImageView = ViewBindings.findChildViewById<View>(view, R.id.imageView_logo) as ImageView?
            ?: throw missing(R.id.imageView_logo)
        val bottomButtonsLayout = ViewBindings.findChildViewById<View>(view, R.id.linearLayout_bottomButtons) as LinearLayout?
            ?: throw missing(R.id.linearLayout_bottomButtons)
        val aiFeatureDescriptionTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_aiFeatureDescription) as TextView?
            ?: throw missing(R.id.textView_aiFeatureDescription)
        val autoRenewDescriptionTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_autoRenewDescription) as TextView?
            ?: throw missing(R.id.textView_autoRenewDescription)
        val maxUsesTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_maxUses) as TextView?
            ?: throw missing(R.id.textView_maxUses)
        val newFeatureTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_newFeature) as TextView?
            ?: throw missing(R.id.textView_newFeature)
        val smartEraserTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_smartEraser) as TextView?
            ?: throw missing(R.id.textView_smartEraser)
        val trialDescriptionTextView = ViewBindings.findChildViewById<View>(view, R.id.textView_trialDescription) as TextView?
            ?: throw missing(R.id.textView_trialDescription)

        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        val root = view as ScrollView
        viewBinding = ActivityRoForceSubscriptionBinding(
            root, changePlanButton, privacyPolicyButton, restorePurchasesButton,
            subscribeButton, termsConditionsButton, closeImageButton, logoImageView, bottomButtonsLayout,
            aiFeatureDescriptionTextView, autoRenewDescriptionTextView, maxUsesTextView,
            newFeatureTextView, smartEraserTextView, trialDescriptionTextView, 1
        )
        setContentView(root)

        // The up arrow shown here produces the android.R.id.home item handled in
        // onOptionsItemSelected.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.SubscriptionTitle))
        }

        // Only the subscribe button gets a click listener in this method; this listener takes the
        // number first and the activity second, the reverse of the observers below.
        viewBinding.buttonSubscribe.setOnClickListener(ClickActionListener(DEFAULT_VALUE, this))
        (viewBinding.textViewTrialDescription as TextView).text = getString(R.string.ISSubscriptionWeeklyExplain).format("$1.99")

        // Throws ClassCastException unless the application is a SubApp; the billing object is
        // shared app-wide, not owned here.
        val app = application as SubApp
        billingClientLifecycle = app.billingClientLifecycle
        // Registers the shared billing object to receive this activity's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)

        // Observers numbered 0 and 1 with this activity as lifecycle owner receive updates only
        // while it is active and are removed on destroy.
        billingClientLifecycle.productDetailsFlow.observe(this, ForceSubscriptionObserver(this, 0))
        billingClientLifecycle.purchasesFlow.observe(this, ForceSubscriptionObserver(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Handles the up arrow like the back key; the inner return exits the function with
            // true.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
