// Stand-in for two Remote Config entry points that the obfuscated code puts in d7.c_2:
// D() = FirebaseRemoteConfig.getInstance() and y(config, key) = config[key] (remote-config-ktx).
package d7;

public final class c_2 {
    public static s7.c_2 D() {
        return s7.c_2.getInstance(i6.g_2.c());
    }

    public static s7.i_2 y(s7.c_2 config, String key) {
        return config.getValue(key);
    }
}
