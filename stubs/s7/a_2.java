// Stand-in for Remote Config's setConfigSettingsAsync task (obfuscated s7.a_2, kind 0): stores the
// settings in the config's metadata, where the fetch handler reads the minimum fetch interval.
package s7;

import androidx.emoji2.text.u;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Void> {
    private final c_2 config;
    private final u settings;

    /**
     * kind is ignored in this stub, which only writes the settings.
     */
    public a_2(int kind, c_2 config, u settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .commit();
        return null;
    }
}
