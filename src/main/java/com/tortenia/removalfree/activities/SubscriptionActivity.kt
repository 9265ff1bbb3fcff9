/*
 * Shows a paywall with three tiers of four plans each and starts a purchase for the chosen plan.
 * onCreate wires the click handlers, observes product details and purchases from the billing
 * lifecycle held by the application, then calls selectTier. selectTier restyles the tabs and calls
 * renderTierBenefits, which rebuilds the benefit list and plan rows and ends by calling selectPlan
 * to outline a row and set the subscribe button and renewal text. Store details are kept in
 * productInfoById, and each arrival re-renders so store prices and trial lengths replace the
 * hard-coded defaults.
 */
package com.tortenia.removalfree.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.analytics.Analytics
import app.billing.BillingProductInfo
import app.removal.ui.PlanSpec
import app.removal.ui.SubscriptionClickListener
import com.android.billingclient.api.Purchase
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.em
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.BuildConfig
import com.tortenia.removalfree.R
import com.tortenia.removalfree.RemovalTier
import com.tortenia.removalfree.databinding.ActivitySubscriptionBinding

class SubscriptionActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivitySubscriptionBinding

    lateinit var mBillingClientLifecycle: BillingClientLifecycle

    @JvmField var selectedTier: RemovalTier = RemovalTier.PLUS
    /**
     * Store product info keyed by product id, filled by the product-details observer. Row prices,
     * trial labels, cheapest-plan ranking and the button state all read it; a plan whose id is
     * absent falls back to its default price and leaves the button in its loading state.
     */
    @JvmField val productInfoById = mutableMapOf<String, BillingProductInfo>()
    @JvmField var pendingCount = 0
    @JvmField var timestamp = 0L
    @JvmField var selectedPlan: PlanSpec? = null


    /**
     * Order within each list matters: rows are built in this order, the cheapest-plan search keeps
     * the earlier plan on ties, and the recommended plan is found by its period. The last field is
     * the period in days used for per-day comparison, so lifetime plans count as 3650 days.
     */
    private val basicPlans by lazy {
        listOf(
            PlanSpec("one_week_sub", "1 Week", "$0.99", 7),
            PlanSpec("one_month_sub", "1 Month", "$2.99", 30),
            PlanSpec("one_year_sub", "1 Year", "$19.99", 365),
            PlanSpec("lifetime_sub", "Lifetime", "$49.99", 365 * 10)
        )
    }

    private val plusPlans by lazy {
        listOf(
            PlanSpec("plus_one_week_sub", "1 Week", "$1.99", 7),
            PlanSpec("plus_one_month_sub", "1 Month", "$4.99", 30),
            PlanSpec("plus_one_year_sub", "1 Year", "$29.99", 365),
            PlanSpec("plus_lifetime_sub", "Lifetime", "$79.99", 365 * 10)
        )
    }

    private val proPlans by lazy {
        listOf(
            PlanSpec("pro_one_week_sub", "1 Week", "$2.99", 7),
            PlanSpec("pro_one_month_sub", "1 Month", "$7.99", 30),
            PlanSpec("pro_one_year_sub", "1 Year", "$49.99", 365),
            PlanSpec("pro_lifetime_sub", "Lifetime", "$99.99", 365 * 10)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySubscriptionBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        supportActionBar?.hide()

        //Initiate the billing client.
        mBillingClientLifecycle = (application as SubApp).billingClientLifecycle

        // True when em.G(this) returns true or the preference was stored earlier by savePurchases;
        // it decides the initial tier and is reported in the page-view event.
        val hasSubscribedOnce =
            em.G(this) ||
                getSharedPreferences("MyPreferences", MODE_PRIVATE)
                    .getBoolean("PREFERENCE_HAS_SUBSCRIBED_ONCE", false)

        selectedTier =
            if (hasSubscribedOnce) RemovalTier.PRO else RemovalTier.PLUS

        mBinding.closeButton.setOnClickListener { finish() }

        mBinding.tabBasic.setOnClickListener { selectTier(RemovalTier.BASIC) }
        mBinding.tabPlus.setOnClickListener { selectTier(RemovalTier.PLUS) }
        mBinding.tabPro.setOnClickListener { selectTier(RemovalTier.PRO) }

        // Does nothing until a plan has been selected; otherwise hands the selected product id and
        // the billing client to em.I.
        mBinding.subscribeButton.setOnClickListener {
            selectedPlan?.let { em.I(this, mBillingClientLifecycle.billingClient, it.productId) }
        }


        // Only in debug builds: tapping the header stores a valid PRO subscription in preferences
        // and closes the screen. In release builds the tap has no effect.
        mBinding.headerTitle.setOnClickListener {
            if (BuildConfig.DEBUG) {
                getSharedPreferences("MyPreferences", MODE_PRIVATE)
                    .edit()
                    .putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", true)
                    .putString("PREFERENCE_SUBSCRIPTION_TIER", RemovalTier.PRO.analyticsValue)
                    .apply()
                finish()
            }
        }


        // Link to Privacy Page
        mBinding.privacyLink.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, "https://docs.example/document/legal/edit?usp=drivesdk".toUri())
            startActivity(browserIntent)
        }


        mBinding.termsLink.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, "https://docs.example/document/legal/edit?usp=sharing".toUri())
            startActivity(browserIntent)
        }
        mBinding.restoreLink.setOnClickListener {
            SubscriptionClickListener(this, 8).onClick(it)
        }

        // Entries whose productDetails is null are dropped; putAll keeps ids loaded earlier and
        // overwrites ids that arrive again.
        mBillingClientLifecycle.productDetailsFlow.observe(this) { skuList ->
            productInfoById.putAll(
                skuList.values.mapNotNull { info -> info.productDetails?.let { it.productId to info } }
            )

            pendingCount = 0
            // Re-rendering also reselects the recommended plan, so each product-details update
            // replaces whatever plan the user had picked.
            renderTierBenefits()
        }

        mBillingClientLifecycle.purchasesFlow.observe(this) { allPurchases ->

            val purchases = allPurchases.filter {
                // Only completed purchases count; pending or unspecified purchases are treated as
                // if the user owned nothing.
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }

            // With no completed purchase the stored tier is reset to "none" along with the valid
            // flag; a non-empty list sets only the flag and leaves the tier as stored.
            if (purchases.isNotEmpty()) {
                getSharedPreferences("MyPreferences", MODE_PRIVATE)
                    .edit()
                    .putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", true)
                    .apply()
            } else {
                getSharedPreferences("MyPreferences", MODE_PRIVATE)
                    .edit()
                    .putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false)
                    .putString(
                        "PREFERENCE_SUBSCRIPTION_TIER",
                        "none"
                    )
                    .apply()
            }


            // Called for both outcomes; an empty list makes savePurchases write the same reset
            // again and return early.
            savePurchases(purchases)
        }

        // Builds the page for the initial tier; rows show default prices until product details
        // land in productInfoById and trigger another render.
        selectTier(selectedTier)
        // The prior-subscription flag is sent as 1 or 0 rather than a boolean.
        Analytics.get().a(
            Bundle().apply {
                putString("initial_tier", selectedTier.analyticsValue)
                putLong("has_subscribed_before", if (hasSubscribedOnce) 1L else 0L)
            },
            "subscription_page_view"
        )


    }


    /**
     * Empty input resets the stored subscription state and stops there. Non-empty input first runs
     * the first-purchase block when em.G(this) returns false, then always passes the purchases and
     * the billing lifecycle to em.N.
     */
    fun savePurchases(purchases: List<Purchase>) {
        val p = getSharedPreferences("MyPreferences", MODE_PRIVATE)
        if (purchases.isEmpty()) {
            p.edit()
                .putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false)
                .putString(
                    "PREFERENCE_SUBSCRIPTION_TIER",
                    "none"
                )
                .apply()
            return
        }
        // Marks the user as having subscribed once and logs one purchase_finished event per
        // purchase; whether this runs again depends only on em.G(this), evaluated before em.M
        // runs.
        if (!em.G(this)) {
            p.edit().putBoolean("PREFERENCE_HAS_SUBSCRIBED_ONCE", true).apply()
            em.M(this)
            purchases.forEach { purchase ->
                Analytics.get().a(
                    Bundle().apply {
                        // A null result from e_2.D is logged as an empty item id.
                        putString(
                            FirebaseAnalytics.Param.ITEM_ID,
                            com.bumptech.glide.e_2.D(purchase) ?: ""
                        )
                    },
                    "purchase_finished"
                )
            }
        }
        em.N(this, purchases, mBillingClientLifecycle)
    }

    /**
     * Every call, including the initial one from onCreate, logs a tier-select event. The tier is
     * stored before rendering because renderTierBenefits and selectPlan read selectedTier.
     */
    fun selectTier(tier: RemovalTier) {
        selectedTier = tier

        Analytics.get().a(
            Bundle().apply { putString("tier", tier.analyticsValue) },
            "subscription_tier_select"
        )

        val accent = ColorStateList.valueOf(
            ContextCompat.getColor(this, tierAccentColorRes(tier))
        )

        // The tier list must stay in the same order as the tab list, since the index pairs each
        // tab with its tier.
        listOf(mBinding.tabBasic, mBinding.tabPlus, mBinding.tabPro).forEachIndexed { index, tab ->
            val active = listOf(RemovalTier.BASIC, RemovalTier.PLUS, RemovalTier.PRO)[index] == tier
            tab.isSelected = active
            // A null tint list lets inactive tabs show their plain background.
            tab.backgroundTintList = if (active) accent else null
            tab.setTextColor(
                if (active) Color.parseColor("#111111")
                else ContextCompat.getColor(this, R.color.tier_text_secondary)
            )
        }

        mBinding.subscribeButton.backgroundTintList = accent
        renderTierBenefits()
    }

    /**
     * BASIC and any other tier value fall through to the basic accent colour.
     */
    private fun tierAccentColorRes(tier: RemovalTier): Int {
        return when (tier) {
            RemovalTier.PLUS -> R.color.tier_plus_accent
            RemovalTier.PRO -> R.color.tier_pro_accent
            else -> R.color.tier_basic_accent
        }
    }

    // Index of the plan with the lowest price per day
    private fun cheapestPlanIndex(plans: List<PlanSpec>): Int {
        // An empty list yields 0, so callers must not index plans with the result without checking
        // size.
        if (plans.isEmpty()) return 0

        // Each plan's price in micros: the last positive pricing phase across all offers, which
        // skips zero-priced trial phases. Without loaded details or offers, the default price
        // string is parsed instead.
        val prices = plans.map { plan ->
            val micros = productInfoById[plan.productId]
                ?.productDetails
                ?.subscriptionOfferDetails
                ?.flatMap { it.pricingPhases.pricingPhaseList }
                ?.lastOrNull { it.priceAmountMicros > 0L }
                ?.priceAmountMicros
                ?: run {
                    val priceString = plan.defaultPrice.replace("[^0-9.]".toRegex(), "") // Remove non-numeric characters except `.`

                    // A price that does not parse becomes 0.0, which then ranks as the cheapest
                    // plan.
                    val priceValue = priceString.toDoubleOrNull() ?: 0.0

                    // Converts to micros to match store prices; "$19.99" becomes "19.99" and then
                    // 19,990,000.
                    val result = (priceValue * 1_000_000).toLong()

                    result
                }
            // Per-day cost. With basic defaults: week 990000/7 ≈ 141,429, month ≈ 99,667, year
            // 19,990,000/365 ≈ 54,767, lifetime 49,990,000/3650 ≈ 13,696, so lifetime at index 3
            // wins.
            micros.toDouble() / plan.periodDaysForEquivalent
        }
        var cheapest = 0
        // Strict less-than keeps the first plan when two per-day prices are equal.
        for (i in 1 until prices.size) {
            if (prices[i] < prices[cheapest]) cheapest = i
        }
        return cheapest
    }


    /**
     * Truncates toward zero; 6 dp at density 2.625 gives 15.75, so 15 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }


    /**
     * Rebuilds the benefit list and plan rows from scratch for selectedTier and finishes by
     * selecting a plan. Run again on tier changes and product-detail updates.
     */
    fun renderTierBenefits() {


        val tierTitle = when (selectedTier) {
            RemovalTier.BASIC -> getString(R.string.ORRO31TierBasic)
            RemovalTier.PLUS -> getString(R.string.ORRO31TierPlus)
            RemovalTier.PRO -> getString(R.string.ORRO31TierPro)
            else -> ""
        }
        mBinding.benefitsTitle.text = getString(R.string.ORRO31BenefitsTitleFormat, tierTitle)

        // Clearing first keeps repeated renders from stacking old items.
        mBinding.benefitsContainer.removeAllViews()


        // The daily count for each tier (20, 50 or 100) is filled into the same format string.
        val benefitItems: List<String> = when (selectedTier) {

            RemovalTier.BASIC ->
                listOf(
                    getString(
                        R.string.ORRO31JalsaNexTimesPerDayFormat,
                        20
                    ),
                    getString(R.string.ORRO31CoreFeatures)
                )

            RemovalTier.PLUS ->
                listOf(

                    getString(
                        R.string.ORRO31JalsaNexTimesPerDayFormat,
                        50
                    ),
                    "⚡ " + getString(R.string.ORRO31FasterProcessing),
                    "🔓 " + getString(R.string.ORRO31AccessAllFeatures)
                )

            RemovalTier.PRO ->
                listOf(
                    "🤩 " + getString(
                        R.string.ORRO31JalsaNexTimesPerDayFormat,
                        100
                    ),
                    "⚡ " + getString(R.string.ORRO31FastestResults),
                    "🚀 " + getString(R.string.ORRO31PriorityProcessing),
                    "🔓 " + getString(R.string.ORRO31AccessAllFeatures)
                )

            else -> emptyList()
        }

        benefitItems.forEach { benefit ->

            val text = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(6)
                }
                this.text = "• $benefit"
                setTextColor(
                    ContextCompat.getColor(
                        this@SubscriptionActivity,
                        R.color.tier_text_secondary
                    )
                )
                textSize = 14f
            }

            mBinding.benefitsContainer.addView(text)
        }

        val plans = when (selectedTier) {
            RemovalTier.BASIC -> basicPlans
            RemovalTier.PLUS -> plusPlans
            RemovalTier.PRO -> proPlans
            else -> emptyList()
        }
        // PRO preselects the monthly plan; other tiers preselect the yearly plan.
        val defaultPlanDays = if (selectedTier == RemovalTier.PRO) 30 else 365
        var recommendedIndex =
            plans.indexOfFirst { it.periodDaysForEquivalent == defaultPlanDays }
        // When no plan has the default period, the cheapest per day is preselected instead.
        if (recommendedIndex < 0) {
            recommendedIndex = cheapestPlanIndex(plans)
        }



        mBinding.plansContainer.removeAllViews()

        val accentColor = ContextCompat.getColor(this, tierAccentColorRes(selectedTier))

        // The badge marks the cheapest per-day plan, which can differ from the preselected plan;
        // with basic defaults the yearly plan is preselected and lifetime gets the badge.
        val bestValueIndex = cheapestPlanIndex(plans)

        plans.forEachIndexed { index, plan ->

            val isRecommended = index == bestValueIndex


            val row = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(10)
                }
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_tier_plan_card)
                setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14))
                isClickable = true
                isFocusable = true
                // selectPlan finds each row's plan by comparing this tag with the product id.
                tag = plan.productId

            }

            // Zero width with weight 1 makes the text column fill the remaining space and push the
            // price to the right edge.
            val left = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                orientation = LinearLayout.VERTICAL
            }

            val title = TextView(this).apply {
                text = plan.periodLabel
                setTextColor(Color.WHITE)
                textSize = 16f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }


            val info = productInfoById[plan.productId]

            // Uses the store's formatted price when it is present and not blank, otherwise the
            // hard-coded default.
            val displayedPrice = info?.formattedPrice
                ?.takeIf { it.isNotBlank() }
                ?: plan.defaultPrice

            val priceExplanation = buildPriceExplanation(plan, displayedPrice)

            val explanation = TextView(this).apply {
                text = priceExplanation
                setTextColor(
                    ContextCompat.getColor(
                        this@SubscriptionActivity,
                        R.color.tier_text_secondary
                    )
                )
                textSize = 12f
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = dpToPx(4)
                    }
            }

            left.addView(title)
            left.addView(explanation)

            // The trial label is added only when e_2.w gives a positive number; a null or zero
            // result adds nothing.
            val freeTrial = info?.let { com.bumptech.glide.e_2.w(it) }

            if (freeTrial != null && freeTrial > 0) {

                val trialText = TextView(this).apply {

                    text = getString(
                        R.string.ORRO31FreeTrialDaysFormat,
                        freeTrial
                    )

                    setTextColor(accentColor)
                    textSize = 12f
                    typeface = android.graphics.Typeface.DEFAULT_BOLD

                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = dpToPx(4) }
                }

                left.addView(trialText)
            }


            val price = TextView(this).apply {
                text = displayedPrice
                setTextColor(Color.WHITE)
                textSize = 14f
                typeface = android.graphics.Typeface.DEFAULT_BOLD
            }

            row.addView(left)
            row.addView(price)

            if (isRecommended) {
                val badge = TextView(this).apply {
                    text = getString(R.string.ORRO31BestValue)
                    setTextColor(Color.parseColor("#111111"))
                    textSize = 10f
                    typeface = android.graphics.Typeface.DEFAULT_BOLD
                    setPadding(dpToPx(10), dpToPx(3), dpToPx(10), dpToPx(3))
                    background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.bg_tier_best_value_badge)
                    backgroundTintList = ColorStateList.valueOf(accentColor)
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { marginStart = dpToPx(10) }
                }
                // Added after the price, so the badge sits at the right end of the row.
                row.addView(badge)
            }

            row.setOnClickListener {
                selectPlan(plan)
            }

            mBinding.plansContainer.addView(row)
        }



        if (plans.isNotEmpty()) {
            // Clamped so the selection always refers to an existing row.
            val safeRecommendedIndex = recommendedIndex.coerceIn(0, plans.size - 1)
            selectPlan(plans[safeRecommendedIndex])
        }
    }

    /**
     * Records the plan, logs a plan-select event, outlines the matching row and sets the subscribe
     * button and renewal text. It reads the rows in plansContainer, so it must run after
     * renderTierBenefits has added them.
     */
    fun selectPlan(plan: PlanSpec) {
        selectedPlan = plan

        Analytics.get().a(
            Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, plan.productId)
                putString("tier", selectedTier.analyticsValue)
            },
            "subscription_plan_select"
        )

        val accentColor = ContextCompat.getColor(this, tierAccentColorRes(selectedTier))

        for (i in 0 until mBinding.plansContainer.childCount) {
            val row = mBinding.plansContainer.getChildAt(i)
            // Matches rows by the product-id tag set in renderTierBenefits; a view with another
            // tag is drawn unselected.
            val isSelected = row.tag == plan.productId

            // A new drawable replaces the card background from the render: selected rows get a 2
            // dp accent stroke, others a 1 dp border-colour stroke.
            row.background = GradientDrawable().apply {
                cornerRadius = dpToPx(18).toFloat()
                setColor(ContextCompat.getColor(this@SubscriptionActivity, R.color.tier_plan_card_bg))
                setStroke(
                    dpToPx(if (isSelected) 2 else 1),
                    if (isSelected) accentColor
                    else ContextCompat.getColor(this@SubscriptionActivity, R.color.tier_plan_card_border)
                )
            }

        }

        val info = selectedPlan?.let {
            productInfoById[it.productId]
        }

        val trialDays = info?.let { com.bumptech.glide.e_2.w(it) }

        val displayedPrice = info?.formattedPrice
            ?.takeIf { it.isNotBlank() }
            ?: plan.defaultPrice

        // Branches are checked in order: no plan, no store details (button disabled while prices
        // load), a positive trial, then a plain purchase.
        when {

            selectedPlan == null -> {
                mBinding.subscribeButton.text =
                    getString(R.string.ORIntroductionContinue)
                mBinding.subscribeButton.isEnabled = false
                mBinding.subscribeButton.alpha = 0.6f
            }

            info == null -> {
                mBinding.subscribeButton.text =
                    getString(R.string.ORRO31LoadingPrices)
                mBinding.subscribeButton.isEnabled = false
                mBinding.subscribeButton.alpha = 0.6f
            }

            // The button shows a trial only when store details exist and report a positive trial
            // length.
            trialDays != null && trialDays > 0 -> {

                mBinding.subscribeButton.text =
                    getString(R.string.ORRO31StartFreeTrial)

                mBinding.subscribeButton.isEnabled = true
                mBinding.subscribeButton.alpha = 1f

                val explanation =
                    buildPriceExplanation(plan, displayedPrice)

                mBinding.autoRenewText.text =
                    getString(
                        R.string.ORRO31FreeTrialThenPriceFormat,
                        trialDays,
                        explanation
                    )
                // Returning here keeps the trial text from being overwritten by the plain
                // auto-renew text below.
                return
            }

            else -> {
                mBinding.subscribeButton.text =
                    getString(R.string.ORIntroductionContinue)
                mBinding.subscribeButton.isEnabled = true
                mBinding.subscribeButton.alpha = 1f
            }
        }

        // Reached by every branch except the trial one.
        mBinding.autoRenewText.text =
            getString(R.string.ORIntroductionSubscriptionAutoRenewSimple)
    }
    /**
     * Chooses the explanation text by period; lifetime plans (3650 days) and any other period use
     * the yearly string, and the displayed price is filled into the chosen format.
     */
    private fun buildPriceExplanation(plan: PlanSpec, displayedPrice: String): String {
        return when (plan.periodDaysForEquivalent) {
            7 -> String.format(getString(R.string.ISSubscriptionOneWeekExplain), displayedPrice)
            30 -> String.format(getString(R.string.ISSubscriptionOneMonthExplain), displayedPrice)
            365 -> String.format(getString(R.string.ISSubscriptionOneYearExplain), displayedPrice)
            else -> String.format(getString(R.string.ISSubscriptionOneYearExplain), displayedPrice)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
