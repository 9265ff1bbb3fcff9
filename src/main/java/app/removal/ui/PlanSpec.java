/*
 * Holds one subscription plan's product id, period label, fallback price text and day count.
 * equals, hashCode and toString all use the four fields, so two instances with the same values are
 * interchangeable as map keys or in comparisons.
 */
package app.removal.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PlanSpec {

    public final String defaultPrice;
    public final int periodDaysForEquivalent;
    public final String periodLabel;
    public final String productId;

    public PlanSpec(String productId, String periodLabel, String defaultPrice, int periodDaysForEquivalent) {
        this.productId = productId;
        this.periodLabel = periodLabel;
        this.defaultPrice = defaultPrice;
        this.periodDaysForEquivalent = periodDaysForEquivalent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanSpec)) {
            return false;
        }
        PlanSpec planSpec = (PlanSpec) obj;
        // The string fields are compared with areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.productId, planSpec.productId) || !Intrinsics.areEqual(this.periodLabel, planSpec.periodLabel) || !Intrinsics.areEqual(this.defaultPrice, planSpec.defaultPrice) || this.periodDaysForEquivalent != planSpec.periodDaysForEquivalent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order with multiplier 31: ((productId*31 + periodLabel)*31 +
        // defaultPrice)*31 + days. The three strings must be non-null here, since their hashCode
        // is called directly.
        return Integer.hashCode(this.periodDaysForEquivalent) + ((this.defaultPrice.hashCode() + ((this.periodLabel.hashCode() + (this.productId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlanSpec(productId=" + this.productId + ", periodLabel=" + this.periodLabel + ", defaultPrice=" + this.defaultPrice + ", periodDaysForEquivalent=" + this.periodDaysForEquivalent + ")";
    }
}
