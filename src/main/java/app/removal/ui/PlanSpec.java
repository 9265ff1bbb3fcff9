package app.removal.ui;

public final class PlanSpec {

    public final String defaultPrice;
    public final int periodDaysForEquivalent;
    public final String periodLabel;
    public final String productId;

    public PlanSpec(int i, String str, String str2, String str3) {
        this.productId = str;
        this.periodLabel = str2;
        this.defaultPrice = str3;
        this.periodDaysForEquivalent = i;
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
        if (!w6.l0_2.b(this.productId, planSpec.productId) || !w6.l0_2.b(this.periodLabel, planSpec.periodLabel) || !w6.l0_2.b(this.defaultPrice, planSpec.defaultPrice) || this.periodDaysForEquivalent != planSpec.periodDaysForEquivalent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.periodDaysForEquivalent) + ((this.defaultPrice.hashCode() + ((this.periodLabel.hashCode() + (this.productId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlanSpec(productId=" + this.productId + ", periodLabel=" + this.periodLabel + ", defaultPrice=" + this.defaultPrice + ", periodDaysForEquivalent=" + this.periodDaysForEquivalent + ")";
    }
}
