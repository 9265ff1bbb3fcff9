/*
 * Tests BillingClientLifecycle against the billing library as it runs under Robolectric.
 * connected() creates a lifecycle, calls create() and idles the main looper, after which
 * productDetailsFlow and purchasesFlow hold values. The tests check the product details and stored
 * purchase list, then pass purchases to em.N and read em.G. em.R is cleared after every test
 * because one test sets it.
 */
package com.tortenia.removalfree.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.android.billingclient.api.j_2
import com.bumptech.glide.e_2
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import catalog.SkuTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingClientLifecycleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("MyPreferences", 0)

    private fun connected(): BillingClientLifecycle {
        // Built on the application directly, not through BillingClientLifecycle.instance, so each
        // test has its own lifecycle.
        val lifecycle = BillingClientLifecycle(app)
        lifecycle.create()
        shadowOf(Looper.getMainLooper()).idle()
        return lifecycle
    }

    @After
    fun reset() {
        em.R = false
    }

    @Test
    fun connectServesProductsAndAFlowThatEndsUnpaid() {
        val lifecycle = connected()

        val products = lifecycle.productDetailsFlow.value!!
        // The keys must be exactly the product ids in SkuTypes.SUBS plus SkuTypes.INAPP; a missing
        // or extra product fails here.
        assertEquals((SkuTypes.SUBS + SkuTypes.INAPP).toSet(), products.keys)
        val yearly = products["one_year_sub"]!!
        assertEquals("$24.99", yearly.formattedPrice)
        assertEquals(3, e_2.w(yearly))
        val lifetime = products["lifetime_sub"]!!
        assertEquals("inapp", lifetime.productType)
        assertNull(e_2.w(lifetime))
        assertEquals(emptyList<Purchase>(), lifecycle.purchasesFlow.value)
        // Even the empty result is written to the preference, as the JSON text "[]".
        assertEquals("[]", prefs.getString("PREFERENCE_PURCHASES_LIST", null))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Launching the flow returns response code 0, yet with nothing bought purchasesFlow is
        // still empty once the looper has run.
        val result = lifecycle.launchBillingFlow(activity, yearly.toBillingFlowParams())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, result.responseCode)
        assertEquals(emptyList<Purchase>(), lifecycle.purchasesFlow.value)
        // Given that empty list, em.N leaves em.G false.
        em.N(app, lifecycle.purchasesFlow.value!!, lifecycle)
        assertFalse(em.G(app))
    }

    @Test
    fun aTestPurchaseMakesThePremiumFlagAndIsAcknowledged() {
        // Added before connected(), so the first purchase query already returns it.
        c_2.addTestPurchase(app, "pro_one_month_sub")
        val lifecycle = connected()

        val purchases = lifecycle.purchasesFlow.value!!
        assertEquals(listOf("pro_one_month_sub"), purchases.map { e_2.D(it) })
        assertFalse(purchases[0].c.getBoolean("acknowledged"))
        assertTrue(prefs.getString("PREFERENCE_PURCHASES_LIST", "")!!.contains("pro_one_month_sub"))

        // The looper is idled after em.N, before em.G is read, so anything em.N posts has run by
        // then.
        em.N(app, purchases, lifecycle)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(em.G(app))

        // A purchase update makes the lifecycle query again: the purchase is now acknowledged.
        lifecycle.a(j_2(0, ""), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lifecycle.purchasesFlow.value!![0].c.getBoolean("acknowledged"))
    }

    @Test
    fun onlyPurchasedPurchasesGrantPremium() {
        val lifecycle = connected()
        // Built from raw JSON with purchaseState 4 and an empty signature; em.N on it leaves em.G
        // false.
        val pending = Purchase("""{"productId":"one_week_sub","purchaseState":4,"purchaseToken":"t1","acknowledged":false}""", "")
        em.N(app, listOf(pending), lifecycle)
        assertFalse(em.G(app))

        // apply() updates the in-memory preferences at once, so the flag is visible straight away;
        // even with it set, an empty purchase list leaves em.G false.
        prefs.edit().putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", true).apply()
        em.N(app, emptyList<Purchase>(), lifecycle)
        assertFalse(em.G(app))

        // Setting em.R alone makes em.G true; reset() clears it afterwards.
        em.R = true
        assertTrue(em.G(app))
    }
}
