/*
 * Settings screen that turns taps on three preference keys into outside actions: opening the app's
 * store page, composing a feedback email with device details, and sharing a store link. Every tap,
 * handled or not, is still passed to the superclass. On creation, a fixed string is passed to the
 * preference found under "version", and the map is cleared when the view is destroyed.
 */
package app.adjustment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tortenia.removalfree.R;

import java.util.LinkedHashMap;

public final class SupportSettingsFragment extends PreferenceFragmentCompat {
    public LinkedHashMap cache;
    
    public SupportSettingsFragment() {
        this.cache = new LinkedHashMap();
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.D;
        // A preference with no key matches no case and goes straight to the superclass call.
        if (key != null) {
            switch (key) {
                case "rateus":
                    Uri uri = Uri.parse("market://details?id=com.tortenia.removalfree");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // A device with no app for the market scheme throws ActivityNotFoundException.
                    // It is caught and shown as a long toast, so the app does not crash.
                    try {
                        startActivity(intent);
                        break;
                    } catch (ActivityNotFoundException exp) {
                        Toast.makeText(getActivity(), "Unable to find market app on this device", Toast.LENGTH_LONG).show();
                    }
                    break;
                case "writeus":
                    String msgBody = "Please write your feedback here.\n\n\n\nDevice Info:";
                    // The device details go below blank lines so the user writes above them. On
                    // Android, os.version is the kernel version, and the build's incremental id
                    // follows it in brackets.
                    msgBody += "\nOS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                    msgBody += "\nOS API Level: " + Build.VERSION.SDK_INT;
                    msgBody += "\nDevice: " + Build.DEVICE;
                    msgBody += "\nModel (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                    // ACTION_SEND with text/plain lets any app that accepts plain text appear in
                    // the chooser, not only email apps.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Object Removal Feedback");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, msgBody);
                    try {
                        // Wrapping the intent in a chooser shows the picker every time instead of
                        // using a remembered default.
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "shareus":
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ISShareAppTitle));
                    // The same title string is used as the subject and as the start of the shared
                    // text.
                    String shareBody = getString(R.string.ISShareAppTitle) + " market://details?id=com.tortenia.removalfree";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share"));
                    break;
            }
        }
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Preference preference = this.b("version");
        if (preference != null) {
            preference.x("1.6.0");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The map is emptied along with the view, so nothing stored in it outlives one view
        // lifetime.
        cache.clear();
    }

    @Override
    public final void u(String rootKey) {
        v(rootKey, R.xml.preference);
    }
}
