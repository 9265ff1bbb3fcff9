/*
 * Holds one product's billing details, taken either from the productDetails object or from a
 * legacy SkuDetails, together with a display price, an optional free trial period and an optional
 * offer token. The response handler builds each instance with a nullMask that clears the fields
 * that do not apply to the source it came from. Later, toBillingFlowParams turns whichever details
 * object is present into launch parameters, preferring productDetails. Equality, hashing and
 * toString all cover the same seven fields.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class BillingProductInfo {
    /**
     * Set on the newer details path; when it is non-null, toBillingFlowParams uses it and ignores
     * legacySkuDetails.
     */
    public final p_2 productDetails;
    /**
     * Used only when productDetails is null; if both are null, toBillingFlowParams throws.
     */
    public final SkuDetails legacySkuDetails;
    /**
     * When non-blank, overrides the token seeded from productDetails in toBillingFlowParams.
     */
    public final String offerToken;
    public final String formattedPrice;
    public final String freeTrialPeriod;
    public final String productId;
    public final String productType;

    // Bits set in nullMask mark the arguments that are replaced by null
    public BillingProductInfo(String productId, String productType, p_2 productDetails, SkuDetails legacySkuDetails, String offerToken, String formattedPrice, String freeTrialPeriod, int nullMask) {
        // Only bits 4, 8, 16, 32 and 64 are tested, so productId and productType are never
        // cleared. Example: mask 88 is 8 + 16 + 64, which clears legacySkuDetails, offerToken and
        // freeTrialPeriod and keeps productDetails and formattedPrice.
        productDetails = (nullMask & 4) != 0 ? null : productDetails;
        legacySkuDetails = (nullMask & 8) != 0 ? null : legacySkuDetails;
        offerToken = (nullMask & 16) != 0 ? null : offerToken;
        formattedPrice = (nullMask & 32) != 0 ? null : formattedPrice;
        freeTrialPeriod = (nullMask & 64) != 0 ? null : freeTrialPeriod;
        this.productId = productId;
        this.productType = productType;
        this.productDetails = productDetails;
        this.legacySkuDetails = legacySkuDetails;
        this.offerToken = offerToken;
        this.formattedPrice = formattedPrice;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    /**
     * Builds launch parameters from productDetails when it is present, otherwise from
     * legacySkuDetails, and throws IllegalStateException naming productId when neither exists.
     */
    public final h_2 toBillingFlowParams() {
        e_2 builder;
        p_2 productDetails = this.productDetails;
        if (productDetails != null) {
            // Field y holds the details object and z the offer token; the checks below read both
            // back before f_2 is built from this builder.
            l3_2 paramsBuilder = new l3_2((Object) null);
            paramsBuilder.y = productDetails;
            // Seeds the token from productDetails.a().b when that is available, so a token exists
            // even when offerToken is null.
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                String oneTimeOfferToken = productDetails.a().b;
                if (oneTimeOfferToken != null) {
                    paramsBuilder.z = oneTimeOfferToken;
                }
            }
            // A non-blank offerToken replaces the seeded token; a null or blank one leaves it
            // unchanged.
            String token = this.offerToken;
            if (token != null && !StringsKt.isBlank(token)) {
                if (TextUtils.isEmpty(token)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                paramsBuilder.z = token;
            }
            Objects.requireNonNull((p_2) paramsBuilder.y, "ProductDetails is required for constructing ProductDetailsParams.");
            // When productDetails.h is non-null, a missing token makes requireNonNull throw
            // NullPointerException with the subscription message.
            if (((p_2) paramsBuilder.y).h != null) {
                Objects.requireNonNull((String) paramsBuilder.z, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            f_2 params = new f_2(paramsBuilder);
            e_2 productBuilder = new e_2(0);
            // The single params entry goes into builder field A, while the legacy branch fills
            // field B instead.
            productBuilder.A = new ArrayList(Collections.singletonList(params));
            builder = productBuilder;
        } else {
            SkuDetails skuDetails = this.legacySkuDetails;
            if (skuDetails == null) {
                throw new IllegalStateException(("No billing details available for " + this.productId).toString());
            }
            e_2 skuBuilder = new e_2(0);
            ArrayList skuList = new ArrayList();
            skuList.add(skuDetails);
            skuBuilder.B = skuList;
            builder = skuBuilder;
        }
        return builder.a();
    }

    /**
     * Compares all seven fields with null-tolerant equality, covering the same fields that
     * hashCode combines.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingProductInfo)) {
            return false;
        }
        BillingProductInfo other = (BillingProductInfo) obj;
        if (!Intrinsics.areEqual(this.productId, other.productId) || !Intrinsics.areEqual(this.productType, other.productType) || !Intrinsics.areEqual(this.productDetails, other.productDetails) || !Intrinsics.areEqual(this.legacySkuDetails, other.legacySkuDetails) || !Intrinsics.areEqual(this.offerToken, other.offerToken) || !Intrinsics.areEqual(this.formattedPrice, other.formattedPrice) || !Intrinsics.areEqual(this.freeTrialPeriod, other.freeTrialPeriod)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // productId and productType are dereferenced directly, so they must be non-null, and the
        // handler checks both before constructing. Each nullable field adds 0 when it is null, and
        // the running total is multiplied by 31 between fields.
        int result = (this.productType.hashCode() + this.productId.hashCode() * 31) * 31;
        p_2 details = this.productDetails;
        result = (result + (details == null ? 0 : details.hashCode())) * 31;
        SkuDetails skuDetails = this.legacySkuDetails;
        result = (result + (skuDetails == null ? 0 : skuDetails.hashCode())) * 31;
        String token = this.offerToken;
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        String price = this.formattedPrice;
        result = (result + (price == null ? 0 : price.hashCode())) * 31;
        String trial = this.freeTrialPeriod;
        return result + (trial != null ? trial.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BillingProductInfo(productId=");
        sb.append(this.productId);
        sb.append(", productType=");
        sb.append(this.productType);
        sb.append(", productDetails=");
        sb.append(this.productDetails);
        sb.append(", legacySkuDetails=");
        sb.append(this.legacySkuDetails);
        sb.append(", offerToken=");
        sb.append(this.offerToken);
        sb.append(", formattedPrice=");
        sb.append(this.formattedPrice);
        sb.append(", freeTrialPeriod=");
        return sb.append(this.freeTrialPeriod).append(")").toString();
    }
}
