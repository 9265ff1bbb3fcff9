/*
 * Holds two fixed four-entry tables of percentages as boxed Float arrays.
 */
package app.listeners;

public final class PercentPresets {
    public static final Float[] discountPercents = {25.0f, 50.0f, 75.0f, 100.0f};

    public static final Float[] extraPercents = {10.0f, 15.0f, 20.0f, 25.0f};
}
