// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue: asString(), asDouble() (also under its
// obfuscated name a()) and getSource(). A value that isn't a number is an error, as in the library;
// a missing one (static source) reads 0.
package s7;

public final class i_2 {
    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_DEFAULT = 1;
    public static final int SOURCE_REMOTE = 2;

    private final String value;
    private final int source;

    i_2(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public double asDouble() {
        if (source == SOURCE_STATIC) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
        }
    }

    /** The value as text; a missing one (static source) reads "". */
    public String asString() {
        return source == SOURCE_STATIC ? "" : value;
    }

    public double a() {
        return asDouble();
    }

    public int getSource() {
        return source;
    }
}
