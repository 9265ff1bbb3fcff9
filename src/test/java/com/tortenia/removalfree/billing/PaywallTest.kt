/*
 * Robolectric tests of the two paywall screens, SubscriptionActivity and IntroductionActivity.
 * Each test builds a screen, lets the billing lifecycle connect so store prices arrive, and
 * compares the screen's text with those prices. A purchase button is then pressed. A launched
 * purchase is counted by the "Purchase flow shown" lines logged under the BillingClient tag, and
 * every flow ends with nothing bought. BillingClientLifecycle.instance is cleared before each test
 * so each test gets a new lifecycle.
 */
package com.tortenia.removalfree.billing

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.activities.IntroductionActivity
import com.tortenia.removalfree.activities.SubscriptionActivity
import com.tortenia.removalfree.R
import com.tortenia.removalfree.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication() as SubApp

    /**
     * Prefix match, so a shown flow for any product counts.
     */
    private fun flowsShown() = ShadowLog.getLogsForTag("BillingClient").count { it.msg.startsWith("Purchase flow shown") }

    @Before
    fun freshBilling() {
        BillingClientLifecycle.instance = null
    }

    /** The plan rows' (period, price) pairs. */
    private fun rows(plans: LinearLayout) = (0 until plans.childCount).map {
        // Each row is a LinearLayout. Its first child is a LinearLayout whose first view is the
        // period TextView, and its second child is the price TextView. Any other layout makes
        // these casts throw.
        val row = plans.getChildAt(it) as LinearLayout
        ((row.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString() to (row.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun tierPaywallShowsStorePricesSwitchesAndEndsUnpaid() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val plans = activity.requireViewById<LinearLayout>(R.id.plansContainer)
        val subscribe = activity.requireViewById<Button>(R.id.subscribeButton)
        // Prices not loaded yet: the layout's prices, and no purchase possible.
        assertEquals("$29.99", rows(plans)[2].second)
        assertFalse(subscribe.isEnabled)

        // The billing client connects (MainActivity's lifecycle does this in the app): the store's prices show.
        app.billingClientLifecycle.create()
        idle()
        // Order is week, month, year, lifetime; the yearly price here differs from the layout's,
        // which shows the store value replaced it.
        assertEquals(listOf("1 Week" to "$2.49", "1 Month" to "$5.99", "1 Year" to "$34.99", "Lifetime" to "$89.99"), rows(plans))
        assertEquals("Start free trial", subscribe.text.toString())

        // The pro tab changes the monthly price and the renewal text; picking row 0 then selects
        // the pro weekly product and relabels the button.
        activity.requireViewById<Button>(R.id.tabPro).performClick()
        assertEquals("$8.99", rows(plans)[1].second)
        assertEquals("3 days free, then $8.99 per month", activity.requireViewById<TextView>(R.id.autoRenewText).text.toString())
        plans.getChildAt(0).performClick()
        assertEquals("pro_one_week_sub", activity.selectedPlan!!.productId)
        assertEquals("Continue", subscribe.text.toString())

        // Exactly one flow is logged for the one click, and em.G stays false afterwards.
        subscribe.performClick()
        idle()
        assertEquals(1, flowsShown())
        assertFalse(em.G(activity))

        // With no purchases, restore only shows a toast.
        activity.requireViewById<TextView>(R.id.restoreLink).performClick()
        assertEquals("There is nothing to restore.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun introductionPaywallStartedDirectlyShowsPricesAndLaunchesItsPurchase() {
        // No create() call here, unlike the first test, yet after one idle the buttons show store
        // prices, so opening this screen directly is enough.
        val activity = Robolectric.buildActivity(IntroductionActivity::class.java).setup().get()
        idle()
        val binding = activity.viewBinding
        assertEquals("Weekly $4.49", binding.weeklyButton.text.toString())
        assertEquals("3-day free trial", binding.weeklyTextView.text.toString())
        assertEquals("Monthly $7.99", binding.monthlyButton.text.toString())
        assertEquals("5-day free trial", binding.monthlyTextView.text.toString())
        assertEquals("Lifetime $79.99", binding.unlimitedButton.text.toString())

        binding.unlimitedButton.performClick()
        idle()
        assertEquals(1, flowsShown())
        // The last analytics event names the unlimited product as item_id, an id unlike the
        // product keys of the tier paywall.
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("introduction_purchase_try", event.name)
        assertEquals("com.tortenia.removalfree.unlimitedaccess", event.params.getString("item_id"))
        assertTrue(activity.billingClientLifecycle.purchasesFlow.value!!.isEmpty())
        assertFalse(em.G(activity))
    }
}
