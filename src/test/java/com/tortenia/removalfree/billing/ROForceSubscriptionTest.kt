/*
 * One Robolectric test of ROForceSubscriptionActivity opened on its own. After a fresh billing
 * lifecycle and an idle main looper, its trial text shows the weekly offer's store price. Pressing
 * subscribe must log exactly one purchase flow for that weekly product and a purchase_try
 * analytics event with the same id. Afterwards purchasesFlow must be empty and em.G false.
 */
package com.tortenia.removalfree.billing

import android.os.Looper
import android.widget.TextView
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.activities.ROForceSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ROForceSubscriptionTest {
    @Test
    fun weeklyOfferStartedDirectlyShowsItsPriceAndEndsUnpaid() {
        // Cleared so the activity builds a new lifecycle instead of reusing one set by an earlier
        // test.
        BillingClientLifecycle.instance = null
        val app = RuntimeEnvironment.getApplication() as SubApp
        val activity = Robolectric.buildActivity(ROForceSubscriptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Free trial, then $1.79 per week. Cancel anytime.", (activity.viewBinding.textViewTrialDescription as TextView).text.toString())

        activity.viewBinding.buttonSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exact message match, so a flow shown for any other product does not count.
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").count { it.msg == "Purchase flow shown for removalfree.rooffer.weekly" })
        val event = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals("purchase_try", event.name)
        assertEquals("removalfree.rooffer.weekly", event.params.getString("item_id"))
        assertTrue(activity.billingClientLifecycle.purchasesFlow.value!!.isEmpty())
        assertFalse(em.G(activity))
    }
}
