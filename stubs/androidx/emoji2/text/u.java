// Stand-in for FirebaseRemoteConfigSettings, which the obfuscated code names androidx.emoji2.text.u:
// built from its builder (s7.h_2).
package androidx.emoji2.text;

public final class u {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public u(s7.h_2 builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
