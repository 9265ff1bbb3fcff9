/*
 * Robolectric tests that walk IntroducitionWelcomeActivity through its slides: welcome,
 * before/after filter, review request, single plan and all plans. Billing goes through
 * app.billingClientLifecycle, and freshBilling clears its shared instance before each test. open()
 * connects a new client unless told not to, so every test must call open() before toPlans() or any
 * purchase step. Launched purchase flows are counted from the BillingClient log tag, and the count
 * grows over the whole test.
 */
package com.tortenia.removalfree.introduction

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.introduction.ReviewRequestListener
import app.introduction.SubscriptionObserver
import com.android.billingclient.api.c_2
import com.android.billingclient.api.j_2
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.R
import com.tortenia.removalfree.idle
import com.tortenia.removalfree.idleFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    private val app = RuntimeEnvironment.getApplication() as SubApp

    /**
     * Each launched purchase flow writes one such log line, so the count is cumulative within a
     * test.
     */
    private fun flowsShown() = ShadowLog.getLogsForTag("BillingClient").count { it.msg.startsWith("Purchase flow shown") }

    /** Play's review service isn't on this host: the test's manager records the flows it is asked to show. */
    private class RecordingReviewManager(context: Context) : ReviewManager {
        private val fake = FakeReviewManager(context)
        val shown = mutableListOf<ReviewInfo>()
        override fun requestReviewFlow(): Task<ReviewInfo> = fake.requestReviewFlow()
        /**
         * The info is recorded before delegating, so the fake still returns its own completed
         * task.
         */
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            shown += reviewInfo
            return fake.launchReviewFlow(activity, reviewInfo)
        }
    }

    @Before
    fun freshBilling() {
        // Without this reset, a lifecycle from an earlier test would carry its connection and
        // purchases into this one.
        BillingClientLifecycle.instance = null
    }

    /** The introduction as MainActivity opens it: MainActivity's lifecycle has connected the billing client. */
    private fun open(connected: Boolean = true): IntroducitionWelcomeActivity {
        // With connected = false no client is created, which is the state the store-error test
        // needs.
        if (connected) app.billingClientLifecycle.create()
        val activity = Robolectric.buildActivity(IntroducitionWelcomeActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun toPlans(activity: IntroducitionWelcomeActivity) {
        (activity.welcomeFragment.binding.C as Button).performClick()
        idle()
        (activity.filterFragment.binding.C as ImageButton).performClick()
        idle()
        // The rate button is pressed twice: the first press asks for a review and the second moves
        // on to the single plan slide.
        val rate = activity.reviewFragment.binding.B as Button
        rate.performClick()
        rate.performClick()
        idle()
    }

    @Test
    fun nextWalksEverySlideAndTheSlidesWork() {
        val activity = open()
        assertTrue(activity.welcomeFragment.isVisible)
        (activity.welcomeFragment.binding.C as Button).performClick()
        idle()
        assertTrue(activity.filterFragment.isVisible)
        assertFalse(activity.welcomeFragment.isVisible)

        // Before / after
        val filter = activity.filterFragment.binding
        val apply = filter.z as Button
        apply.performClick()
        assertEquals(R.drawable.filter_after, shadowOf((filter.B as ImageView).drawable).createdFromResId)
        // The apply button toggles between the after and before images, dimmed to 0.75 while the
        // after image shows.
        assertEquals(0.75f, apply.alpha)
        apply.performClick()
        assertEquals(R.drawable.filter_before, shadowOf((filter.B as ImageView).drawable).createdFromResId)
        assertEquals(1.0f, apply.alpha)
        (filter.C as ImageButton).performClick()
        idle()

        // The review slide asks for a review first, then goes on.
        val reviews = RecordingReviewManager(activity)
        activity.reviewManager = reviews
        @Suppress("UNCHECKED_CAST")
        reviews.requestReviewFlow().addOnCompleteListener(ReviewRequestListener(activity, 2) as OnCompleteListener<ReviewInfo>)
        idle()
        val rate = activity.reviewFragment.binding.B as Button
        rate.performClick()
        idle()
        // The first press shows exactly one flow, carrying the info from that request, and the
        // slide stays with its button now reading "Next".
        assertEquals(listOf(activity.reviewInfo), reviews.shown)
        assertEquals("Next", rate.text.toString())
        assertTrue(activity.reviewFragment.isVisible)
        rate.performClick()
        idle()

        // Single plan: the store's yearly offer; its close button shows after the delay.
        val single = activity.subscriptionSingleFragment.mViewBinding
        assertEquals("7-day free trial $29.99 per year", (single.e as TextView).text.toString())
        assertEquals(View.INVISIBLE, single.b.visibility)
        // The close button stays invisible until 3.5 s of looper time have passed.
        idleFor(3500)
        assertEquals(View.VISIBLE, single.b.visibility)
        single.d.performClick()
        idle()
        // One purchase flow has been launched so far, from the single plan slide.
        assertEquals(1, flowsShown())
        assertEquals("com.tortenia.removalfree.introduction.yearly", activity.subscriptionSingleFragment.yearlyPlan!!.productId)
        single.h.performClick()
        idle()

        // All plans: the store's prices, a plan picked, its purchase launched; it ends unpaid.
        val multi = activity.subscriptionMultiFragment
        val rows = multi.mViewBinding
        assertEquals("7-day free trial $29.99 per year", (rows.multiSubscriptionDetailTextView1 as TextView).text.toString())
        assertEquals("Monthly $6.99", (rows.multiSubscriptionDetailTextView2 as TextView).text.toString())
        assertEquals("3-day free trial $3.49 per week", (rows.multiSubscriptionDetailTextView3 as TextView).text.toString())
        (rows.multiSubscriptionLinearLayout3 as LinearLayout).performClick()
        // Tapping the third row selects the weekly plan and marks its radio image.
        assertEquals("removalfree.introduction.weekly2", multi.selectedPlan!!.productId)
        assertEquals(R.drawable.icon_radio_sel, shadowOf((rows.multiSubscriptionDetailImageView3 as ImageView).drawable).createdFromResId)
        rows.multiSubscriptionButton.performClick()
        idle()
        assertEquals(2, flowsShown())
        // A second flow was launched but no purchase came back, and em.G still returns false.
        assertTrue(app.billingClientLifecycle.purchasesFlow.value!!.isEmpty())
        assertFalse(em.G(activity))

        // Done
        rows.multiIntroductionCloseButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheStoreSubscribeShowsTheErrorAndSkipCloses() {
        val activity = open(connected = false)
        toPlans(activity)
        // With no connected client, subscribing shows the store error toast, and skipping still
        // finishes the activity.
        activity.subscriptionSingleFragment.mViewBinding.d.performClick()
        assertEquals(app.getString(R.string.ORIAPErrorDetail), ShadowToast.getTextOfLatestToast())

        activity.onSkipPressed(activity.subscriptionSingleFragment)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPurchaseIsThankedOnceAndEitherThanksClosesTheIntroduction() {
        val activity = open()
        toPlans(activity)
        activity.subscriptionSingleFragment.mViewBinding.h.performClick()
        idle()

        c_2.addTestPurchase(app, "com.tortenia.removalfree.introduction.yearly")
        // The test purchase is added before the lifecycle's a is called with j_2(0, "") and null;
        // idling then lets the observers run.
        app.billingClientLifecycle.a(j_2(0, ""), null)
        idle()
        // The first slide's observer thanks and records premium, so the second one does not thank again.
        val single = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Both slides observe the purchases, yet only one dialog has been shown in total.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size)
        assertTrue(em.G(activity))
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("introduction_purchase_finished", event.name)
        assertEquals("com.tortenia.removalfree.introduction.yearly", event.params.getString("item_id"))

        // The all-plans slide thanks for a purchase it sees first.
        activity.getSharedPreferences("MyPreferences", 0).edit().putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false).apply()
        SubscriptionObserver(activity.subscriptionMultiFragment, 1).onChanged(app.billingClientLifecycle.purchasesFlow.value)
        val multi = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        multi.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Pressing the first dialog's button after the activity is finishing leaves em.G true.
        single.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(em.G(activity))
    }

    @Test
    fun aLegacyPurchaseResultFailsTheLicenceCheck() {
        val activity = open()
        val result = Intent()
            .putExtra("RESPONSE_CODE", 0)
            .putExtra("INAPP_PURCHASE_DATA", """{"orderId":"GPA.1","productId":"com.tortenia.removalfree.introduction.yearly","purchaseToken":"t"}""")
            .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl")
        // The result carries response code 0 and purchase JSON whose signature does not match the
        // public key. It is expected to be logged and not stored in bp.C.y, and em.G stays false.
        activity.onActivityResult(32459, Activity.RESULT_OK, result)
        assertTrue(ShadowLog.getLogsForTag("iabv3").any { it.msg == "Public key signature doesn't match!" })
        assertFalse(activity.bp.C.y.containsKey("com.tortenia.removalfree.introduction.yearly"))
        assertFalse(em.G(activity))
    }
}
