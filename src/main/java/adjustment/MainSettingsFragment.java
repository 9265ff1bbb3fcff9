/*
 * A settings screen whose preferences are built from the preferencelite XML resource. On create it
 * fills in the version summary, and on both create and resume it sets the membership title and
 * summary from the boolean returned by em.G. Clicks are routed by preference key. The subscribe
 * item opens SubscriptionActivity; writeus builds a feedback email carrying device details;
 * membership_status opens either the Play subscriptions page or SubscriptionActivity, again chosen
 * by em.G; shareus and rateus send share and store intents. Every click still ends in the
 * superclass handler.
 */
package adjustment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.preference.Preference;

import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.internal.ads.em;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsFragment extends PreferenceFragmentCompat {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null rootKey shows only the sub-screen under that key instead of the whole
        // hierarchy.
        setPreferencesFromResource(R.xml.preferencelite, rootKey);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs onCreatePreferences, so the hierarchy already exists here and
        // findPreference can see "version"; a missing key is skipped rather than crashing.
        Preference versionPreference = findPreference("version");
        if (versionPreference != null) {
            // The version text is a fixed literal, so it does not follow the installed package
            // version.
            versionPreference.setSummary("1.6.5");
        }
        updateMembershipStatus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing again on resume makes the status match whatever happened while another
        // screen, such as SubscriptionActivity, was in front.
        updateMembershipStatus();
    }

    public final void updateMembershipStatus() {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // may only run while attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        boolean active = em.G(context);
        Preference findPreference = findPreference("membership_status");
        if (findPreference != null) {
            // Example: when em.G returns true the title becomes ISActiveSubscription and the
            // summary ISSubscriptionActiveSummary; when it returns false they become
            // ISNoSubscription and ISSubscriptionInactiveSummary.
            String title = getString(active ? R.string.ISActiveSubscription : R.string.ISNoSubscription);
            if (!TextUtils.equals(title, findPreference.getTitle())) {
                // Set the title directly and notify the preference of the change
                findPreference.setTitle(title);
            }
            findPreference.setSummary(getString(active ? R.string.ISSubscriptionActiveSummary : R.string.ISSubscriptionInactiveSummary));
        }
        Preference findPreference2 = findPreference("membership_subscribe");
        if (findPreference2 != null) {
            findPreference2.setSummary(getString(R.string.ISSubscribeOrRestoreSummary));
        }
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        String key = preference.getKey();
        Context requireContext;
        Context requireContext2;
        Intent intent;
        if (key != null) {
            String string;
            // The switch picks a case by hash, and each case then confirms the key with equals,
            // because unrelated strings can share a hash. Unknown keys and null keys do nothing
            // here.
            switch (key.hashCode()) {
                case -952169439:
                    if (key.equals("membership_subscribe")) {
                        requireContext = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        intent = new Intent(requireContext, SubscriptionActivity.class);
                        startActivity(intent);
                        break;
                    }

                    break;

                case 1603005117:
                    if (key.equals("writeus")) {
                        // Each device line ends in a newline, giving for example "OS API Level:
                        // 33\n", and the block is appended after the prompt text in the mail body.
                        string = "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")\n";
                        string = string + "OS API Level: " + Build.VERSION.SDK_INT + "\n";
                        string = string + "Device: " + Build.DEVICE + "\n";
                        string = string + "Model: " + Build.MODEL + " (" + Build.PRODUCT + ")\n";
                        intent = new Intent("android.intent.action.SEND");
                        intent.setData(Uri.parse("mailto:feedback@support.example"));
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
                        intent.putExtra("android.intent.extra.SUBJECT", "Removal Android Feedback");
                        intent.putExtra("android.intent.extra.TEXT", "Please write your feedback here.\n\n\n\nDevice Info\n" + string);
                        // On Intent, setType clears the mailto data set above, so the chooser is
                        // offered a plain text/plain send, with the recipient carried only in the
                        // EXTRA_EMAIL extra.
                        intent.setType("text/plain");
                        try {
                            // When no app can take the chooser, ActivityNotFoundException is
                            // caught and a short toast is shown instead.
                            startActivity(Intent.createChooser(intent, "Send email using..."));
                        } catch (ActivityNotFoundException ignored) {
                            Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 1717954683:
                    if (key.equals("membership_status")) {
                        requireContext2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                        // A true result opens the Play account subscriptions page, and the break
                        // skips the fallback. A false result falls through to
                        // SubscriptionActivity, just like the subscribe item.
                        if (em.G(requireContext2)) {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions"));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                                // A duration of 0 equals Toast.LENGTH_SHORT.
                                Toast.makeText(getActivity(), "Unable to open Google Play subscriptions.", 0).show();
                            }
                            break;
                        }
                        requireContext2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                        intent = new Intent(requireContext2, SubscriptionActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 2054218429:
                    if (key.equals("shareus")) {
                        intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.ISShareAppTitle));
                        // The share text is the ISShareAppTitle string followed by a market: link
                        // to this package.
                        intent.putExtra("android.intent.extra.TEXT", getString(R.string.ISShareAppTitle) + " market://details?id=com.tortenia.removalfree");
                        startActivity(Intent.createChooser(intent, "Share"));
                    }
                    break;

                case -938105986:
                    // A market: URI resolves only when a store app is installed; otherwise a long
                    // toast reports the failure.
                    if (key.equals("rateus")) {
                        Uri uri = Uri.parse("market://details?id=com.tortenia.removalfree");
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                        intent = new Intent("android.intent.action.VIEW", uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            Toast.makeText(getActivity(), "Unable to find market app on this device", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The superclass result is always returned, so no click is marked as handled here and
        // default preference handling still runs.
        return super.onPreferenceTreeClick(preference);
    }
}
