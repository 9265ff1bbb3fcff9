// Stand-in for Play Billing's ProductDetails.PricingPhases (obfuscated name n_2; a = the phases in order).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final ArrayList a;

    public n_2(List<m_2> phases) {
        this.a = new ArrayList(phases);
    }

    public List<m_2> getPricingPhaseList() {
        return a;
    }
}
