package app.removal.ui;

public abstract class ProgressPresets {
    /**
     * Percent marks step by 25 and end at the full 100.
     */
    public static final Float[] percentMarks = {Float.valueOf(25.0f), Float.valueOf(50.0f), Float.valueOf(75.0f), Float.valueOf(100.0f)};

    // The last step shares the first percent mark.
    public static final Float[] stepMarks = {Float.valueOf(10.0f), Float.valueOf(15.0f), Float.valueOf(20.0f), percentMarks[0]};
}
