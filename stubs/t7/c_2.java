// Stand-in for Remote Config's ConfigContainer (obfuscated t7.c_2): the values (configs), the time
// they were fetched, the A/B experiments and the personalization metadata.
package t7;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class c_2 {
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public c_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) {
        this.configs = configs != null ? configs : new JSONObject();
        this.fetchTime = fetchTime != null ? fetchTime : new Date(0L);
        this.abtExperiments = abtExperiments != null ? abtExperiments : new JSONArray();
        this.personalizationMetadata = personalizationMetadata != null ? personalizationMetadata : new JSONObject();
    }
}
