/*
 * Holds two fixed lists of product id strings, one for subscriptions and one for one-time
 * purchases. The private constructor keeps the class from being instantiated.
 */
package catalog;

import java.util.Arrays;
import java.util.List;

/** The product ids the paywalls sell, by Play product type. */
public final class SkuTypes {
    /**
     * Arrays.asList gives a fixed-size list: add and remove throw UnsupportedOperationException.
     */
    public static final List<String> SUBS = Arrays.asList(
            "one_week_sub", "one_month_sub", "one_year_sub",
            "plus_one_week_sub", "plus_one_month_sub", "plus_one_year_sub",
            "pro_one_week_sub", "pro_one_month_sub", "pro_one_year_sub",
            "com.tortenia.removalfree.subscription.weekly2",
            "com.tortenia.removalfree.subscription.monthly",
            "removalfree.rooffer.weekly",
            "com.tortenia.removalfree.introduction.weekly",
            "com.tortenia.removalfree.introduction.yearly",
            "removalfree.introduction.monthly",
            "removalfree.introduction.weekly2");
    /**
     * The lifetime ids are in this list, not in SUBS.
     */
    public static final List<String> INAPP = Arrays.asList(
            "lifetime_sub", "plus_lifetime_sub", "pro_lifetime_sub",
            "com.tortenia.removalfree.unlimitedaccess");

    private SkuTypes() {
    }
}
