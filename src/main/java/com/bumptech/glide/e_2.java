/*
 * Reads two values from billing objects: a product's free trial length in days, parsed from its
 * period text by one shared pattern, and the product id of a purchase. Both return null when the
 * value is absent or can't be read. A trial of zero days (P0D, or a bare P) therefore comes back
 * as 0, not null.
 */
package com.bumptech.glide;

import com.android.billingclient.api.Purchase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.BillingProductInfo;

/** The app's product helpers: free trial days of a product, product id of a purchase. */
public final class e_2 {
    /**
     * Each unit is optional, and the units must come in the order years, months, weeks, days; a
     * period with hours or other time parts doesn't match, so w returns null for it.
     */
    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private e_2() {
    }

    /** Days of the product's free trial (an ISO 8601 period such as P3D or P1W), or null without one. */
    public static Integer w(BillingProductInfo info) {
        String period = info.freeTrialPeriod;
        if (period == null) {
            return null;
        }
        Matcher m = PERIOD.matcher(period);
        if (!m.matches()) {
            return null;
        }
        // Years and months count as 365 and 30 days, so the result is an approximation. For
        // example, P1M3D gives 1 × 30 + 3 × 1 = 33, and P1Y2W gives 365 + 14 = 379.
        int[] daysPerUnit = {365, 30, 7, 1};
        int days = 0;
        for (int i = 0; i < daysPerUnit.length; i++) {
            if (m.group(i + 1) != null) {
                days += Integer.parseInt(m.group(i + 1)) * daysPerUnit[i];
            }
        }
        return days;
    }

    /** The id of the product bought, or null when the purchase names none. */
    public static String D(Purchase purchase) {
        String productId = purchase.c.optString("productId");
        // An empty id is returned as null, so callers only need to check for null.
        return productId.isEmpty() ? null : productId;
    }
}
