/*
 * Settings screen built from the preference XML resource, which fills in the version summary and
 * turns taps on three preference keys into share, feedback-email and store-rating intents. Taps on
 * any other key do nothing extra, and every tap is still handed to the superclass.
 */
package adjustment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import androidx.preference.PreferenceFragmentCompat;

import com.tortenia.removalfree.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has called onCreatePreferences, so the "version" preference
        // can be found if the XML declares it.
        Preference versionPreference = findPreference("version");
        if (versionPreference != null) {
            versionPreference.setSummary("1.6.5");
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference, rootKey);
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        String key = preference.getKey();
        if (key != null) {
            // Switching on hashCode first and then confirming with equals picks the branch while
            // guarding against two keys that share a hash.
            int hashCode = key.hashCode();
            if (hashCode != -938105986) {
                if (hashCode != 1603005117) {
                    if (hashCode == 2054218429 && key.equals("shareus")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.ISShareAppTitle));
                        intent.putExtra("android.intent.extra.TEXT", getString(R.string.ISShareAppTitle) + " market://details?id=com.example.app");
                        // The chooser is started without a try/catch, unlike the other two
                        // actions.
                        startActivity(Intent.createChooser(intent, "Share"));
                    }
                } else if (key.equals("writeus")) {
                    // The body leaves blank lines for the user's text, then appends OS version,
                    // build increment, API level, device, model and product to help diagnose
                    // reports.
                    String bodyStart = "Please write your feedback here.\n\n\n\nDevice Info:\nOS Version: "
                            + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                    String feedbackText = (bodyStart + "\nOS API Level: " + Build.VERSION.SDK_INT + "\nDevice: " +
                            Build.DEVICE) + "\nModel (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                    Intent emailIntent = new Intent("android.intent.action.SEND");
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra("android.intent.extra.EMAIL", "feedback@app.example");
                    emailIntent.putExtra("android.intent.extra.SUBJECT", "Object Removal Feedback");
                    emailIntent.putExtra("android.intent.extra.TEXT", feedbackText);
                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (key.equals("rateus")) {
                // A market: URI needs a store app installed; if none is, the catch below shows a
                // toast instead.
                Uri uri = Uri.parse("market://details?id=com.example.app");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Unable to find market app on this device", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Always defers to the superclass, whether or not a key matched, so its default handling
        // of the tap is kept.
        return super.onPreferenceTreeClick(preference);
    }
}
