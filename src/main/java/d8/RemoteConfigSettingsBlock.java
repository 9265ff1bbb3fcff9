/*
 * A single shared instance whose invoke receives the settings builder and leaves it as it was.
 */
package d8;

/**
 * MainActivity's Remote Config settings block (the lambda given the settings builder). Its body is
 * not in the first commit, so the settings keep the library's defaults.
 */
public final class RemoteConfigSettingsBlock {
    public static final RemoteConfigSettingsBlock INSTANCE = new RemoteConfigSettingsBlock();

    public void invoke(s7.h_2 builder) {
    }
}
