// Stand-in for FirebaseRemoteConfigSettings.Builder (obfuscated s7.h_2), with the library's defaults.
package s7;

public final class h_2 {
    public long fetchTimeoutInSeconds = 60;
    public long minimumFetchIntervalInSeconds = t7.e_2.i;
}
