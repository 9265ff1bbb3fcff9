/*
 * Turns billing library callbacks for one product type into state on a BillingClientLifecycle.
 * onProductDetailsResponse and e convert newer-style details and legacy SkuDetails into
 * BillingProductInfo lists, and each list is posted through postProductDetails tagged with this
 * handler's productType. A -2 result from the newer path instead starts legacy queries for both
 * "subs" and "inapp". The method d stores purchase lists, marks that type as fetched whether the
 * query succeeded or failed, and then calls processPurchases on the lifecycle.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.w_2;
import com.example.subscriptions.billing.BillingClientLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

import singleton.BillingLifecycleCompanion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import catalog.SkuTypes;

/**
 * One instance acts as the product-details, sku-details and purchase listener at once, and
 * productType is the only context each callback has.
 */
public final class ProductDetailsResponseHandler implements w_2, q_2, ProductDetailsResponseListener {
    public final BillingClientLifecycle lifecycle;
    /**
     * Compared against "subs" and "inapp"; any other value still tags logs and posted lists, but d
     * then records no purchases and sets no fetched flag.
     */
    public final String productType;

    public ProductDetailsResponseHandler(BillingClientLifecycle lifecycle, String productType) {
        this.lifecycle = lifecycle;
        this.productType = productType;
    }

    /**
     * Code 0 means success, and only that path posts a list; any other code except -2 logs and
     * leaves the lifecycle without details for this type.
     */
    public final void onProductDetailsResponse(j_2 billingResult, List productDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        int code = billingResult.a;
        String message = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(message, "getDebugMessage(...)");
        // Starts legacy queries for both types regardless of this handler's productType, and posts
        // nothing here.
        if (code == -2) {
            Log.w("BillingLifecycle", "ProductDetails unsupported at runtime, falling back to legacy SkuDetails");
            this.lifecycle.queryLegacySkuDetails(SkuTypes.SUBS, "subs");
            this.lifecycle.queryLegacySkuDetails(SkuTypes.INAPP, "inapp");
            return;
        }
        if (code != 0) {
            Log.e("BillingLifecycle", "handleProductDetailsResponse[" + this.productType + "]: " + code + " " + message);
            return;
        }
        Log.i("BillingLifecycle", "handleProductDetailsResponse[" + this.productType + "]: " + code + " " + message + " count=" + productDetailsList.size());
        // The output keeps input order with one BillingProductInfo per element, and an empty input
        // posts an empty list.
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(productDetailsList, 10));
        for (Object element : productDetailsList) {
            p_2 productDetails = (p_2) element;
            Intrinsics.checkNotNullParameter(productDetails, "details");
            String productId = productDetails.c;
            String productType = productDetails.d;
            BillingProductInfo info;
            // Each item's own type decides the branch, not this handler's productType.
            if (Intrinsics.areEqual(productType, "subs")) {
                List allOffers = productDetails.h;
                if (allOffers == null) {
                    allOffers = EmptyList.INSTANCE;
                }
                // Prefer the first offer that has a free pricing phase, else the first offer
                o_2 chosenOffer = null;
                // Example: for offer A with phases (b 999) and offer B with phases (b 0, b 999), B
                // is chosen; if no offer has a phase with b of 0, A is taken; with no offers the
                // result is null and offerToken becomes null.
                for (Object offer : allOffers) {
                    ArrayList pricingPhases = ((o_2) offer).b.a;
                    Intrinsics.checkNotNullExpressionValue(pricingPhases, "getPricingPhaseList(...)");
                    boolean hasFreePhase = false;
                    for (Object phase : pricingPhases) {
                        if (((m_2) phase).b == 0L) {
                            hasFreePhase = true;
                            break;
                        }
                    }
                    if (hasFreePhase) {
                        chosenOffer = (o_2) offer;
                        break;
                    }
                }
                if (chosenOffer == null) {
                    chosenOffer = (o_2) (allOffers.isEmpty() ? null : allOffers.get(0));
                }
                // Phases come from the chosen offer only; a null offer gives an empty list, so
                // both searches below find nothing and price and trial stay null.
                n_2 offerPhases = chosenOffer != null ? chosenOffer.b : null;
                List paidPhases = offerPhases != null ? offerPhases.a : null;
                if (paidPhases == null) {
                    paidPhases = EmptyList.INSTANCE;
                }
                // Last phase with a price, else the last phase
                m_2 finalPaidPhase = null;
                // Example: phases (b 0, b 999, b 0) are scanned backward past the trailing free
                // phase and select the b 999 phase, whose a becomes formattedPrice; if every phase
                // were free, the last one would be selected.
                ListIterator phaseIterator = paidPhases.listIterator(paidPhases.size());
                while (phaseIterator.hasPrevious()) {
                    m_2 phase = (m_2) phaseIterator.previous();
                    if (phase.b > 0L) {
                        finalPaidPhase = phase;
                        break;
                    }
                }
                if (finalPaidPhase == null) {
                    finalPaidPhase = (m_2) (paidPhases.isEmpty() ? null : paidPhases.get(paidPhases.size() - 1));
                }
                // First free phase with a billing period
                m_2 trialPhase = null;
                // Runs forward over the same phases; in the example above, the first phase
                // supplies its c, the billing period, as freeTrialPeriod.
                for (Object candidate : paidPhases) {
                    m_2 phase = (m_2) candidate;
                    if (phase.b == 0L) {
                        String billingPeriod = phase.c;
                        Intrinsics.checkNotNullExpressionValue(billingPeriod, "getBillingPeriod(...)");
                        if (!StringsKt.isBlank(billingPeriod)) {
                            trialPhase = phase;
                            break;
                        }
                    }
                }
                Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                Intrinsics.checkNotNullExpressionValue(productType, "getProductType(...)");
                String trialPeriod = trialPhase != null ? trialPhase.c : null;
                if (trialPeriod == null || StringsKt.isBlank(trialPeriod)) {
                    trialPeriod = null;
                }
                // Mask 8 clears only legacySkuDetails and keeps productDetails, the chosen offer's
                // a as offerToken, the price and the trial.
                info = new BillingProductInfo(productId, productType, productDetails, null, chosenOffer != null ? chosenOffer.a : null, finalPaidPhase != null ? finalPaidPhase.a : null, trialPeriod, 8);
            } else {
                Intrinsics.checkNotNullExpressionValue(productId, "getProductId(...)");
                Intrinsics.checkNotNullExpressionValue(productType, "getProductType(...)");
                l_2 oneTimeOffer = productDetails.a();
                // Mask 88 clears legacySkuDetails, offerToken and freeTrialPeriod; formattedPrice
                // is the a of productDetails.a(), or null when that is null.
                info = new BillingProductInfo(productId, productType, productDetails, null, null, oneTimeOffer != null ? oneTimeOffer.a : null, null, 88);
            }
            products.add(info);
        }
        // Posted once per response, after every item has been converted.
        this.lifecycle.postProductDetails(products, this.productType);
    }

    /**
     * Legacy sku-details callback: a null list is treated as empty, and a nonzero code logs and
     * posts nothing.
     */
    @Override
    public final void e(j_2 billingResult, List skuDetailsList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        List list = skuDetailsList == null ? EmptyList.INSTANCE : skuDetailsList;
        int code = billingResult.a;
        String message = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(message, "getDebugMessage(...)");
        if (code != 0) {
            Log.e("BillingLifecycle", "handleLegacySkuDetailsResponse[" + this.productType + "]: " + code + " " + message);
            return;
        }
        Log.i("BillingLifecycle", "handleLegacySkuDetailsResponse[" + this.productType + "]: " + code + " " + message + " count=" + list.size());
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object next : list) {
            SkuDetails skuDetails = (SkuDetails) next;
            Intrinsics.checkNotNullParameter(skuDetails, "details");
            // optString returns an empty string for a missing key, so a missing freeTrialPeriod is
            // blank and stored as null below, while formattedPrice may stay empty.
            String sku = skuDetails.b.optString("productId");
            Intrinsics.checkNotNullExpressionValue(sku, "getSku(...)");
            JSONObject json = skuDetails.b;
            String formattedPrice = json.optString("price");
            String freeTrialPeriod = json.optString("freeTrialPeriod");
            Intrinsics.checkNotNull(freeTrialPeriod);
            // productType comes from this handler rather than the JSON; mask 20 is 4 + 16, which
            // clears productDetails and offerToken so that toBillingFlowParams takes the legacy
            // branch.
            products.add(new BillingProductInfo(sku, this.productType, null, skuDetails, null, formattedPrice, !StringsKt.isBlank(freeTrialPeriod) ? freeTrialPeriod : null, 20));
        }
        this.lifecycle.postProductDetails(products, this.productType);
    }

    /**
     * Purchase callback: on success it stores the list for this type, and on failure it keeps the
     * earlier list. In both cases the fetched flag is set and processPurchases runs, so a failed
     * query still counts as fetched.
     */
    @Override
    public final void d(j_2 billingResult, List purchasesList) {
        BillingLifecycleCompanion instanceLock = BillingClientLifecycle.instanceLock;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchasesList, "purchasesList");
        if (billingResult.a == 0) {
            if (Intrinsics.areEqual(this.productType, "subs")) {
                this.lifecycle.subsPurchases = purchasesList;
                this.lifecycle.subsFetched = true;
            } else if (Intrinsics.areEqual(this.productType, "inapp")) {
                this.lifecycle.inappPurchases = purchasesList;
                this.lifecycle.inappFetched = true;
            }
            this.lifecycle.processPurchases();
        } else {
            Log.e("BillingLifecycle", "Error querying purchases[" + this.productType + "]: " + billingResult.b);
            if (Intrinsics.areEqual(this.productType, "subs")) {
                this.lifecycle.subsFetched = true;
            } else if (Intrinsics.areEqual(this.productType, "inapp")) {
                this.lifecycle.inappFetched = true;
            }
            this.lifecycle.processPurchases();
        }
    }
}
