/*
 * Robolectric tests of the settings screen. start() builds SettingsActivity, idles the main
 * looper, and fetches the MainSettingsFragment placed in android.R.id.content. click() performs a
 * preference's click by key and pops the intent the activity then started, so each call consumes
 * exactly one launch. The two tests differ only in the stored PREFERENCE_HAS_VALID_SUBSCRIPTION
 * flag, which changes the membership entry's title and where its click leads.
 */
package com.tortenia.removalfree.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import adjustment.MainSettingsFragment
import androidx.preference.Preference
import com.tortenia.removalfree.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun start(): Pair<SettingsActivity, MainSettingsFragment> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The as-cast throws if the fragment in that container is missing or of another type.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MainSettingsFragment
        return activity to fragment
    }

    private fun click(activity: SettingsActivity, fragment: MainSettingsFragment, key: String): Intent {
        fragment.findPreference<Preference>(key)!!.performClick()
        // Null if the click started nothing; the non-null Intent return type turns that into an
        // exception here.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun nonMemberSeesNoSubscriptionAndEachEntryFiresItsIntent() {
        val (activity, fragment) = start()
        val status = fragment.findPreference<Preference>("membership_status")!!
        assertEquals(context.getString(R.string.ISNoSubscription), status.title)
        assertEquals(context.getString(R.string.ISSubscriptionInactiveSummary), status.summary)
        assertEquals("1.6.5", fragment.findPreference<Preference>("version")!!.summary)
        assertEquals(SubscriptionActivity::class.java.name, click(activity, fragment, "membership_status").component!!.className)
        assertEquals(SubscriptionActivity::class.java.name, click(activity, fragment, "membership_subscribe").component!!.className)
        // writeus and shareus wrap their intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        val mail = click(activity, fragment, "writeus").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // Only the presence of the API-level line in the mail body is checked, not the value after
        // it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("OS API Level: "))
        val share = click(activity, fragment, "shareus").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("market://details?id=com.tortenia.removalfree"))
        assertEquals("market://details?id=com.tortenia.removalfree", click(activity, fragment, "rateus").dataString)
    }

    @Test
    fun memberSeesActiveSubscriptionManagedOnThePlayStore() {
        // commit() before start() so the fragment finds the flag when it builds its entries.
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", true).commit()
        val (activity, fragment) = start()
        assertEquals(context.getString(R.string.ISActiveSubscription), fragment.findPreference<Preference>("membership_status")!!.title)
        val manage = click(activity, fragment, "membership_status")
        assertEquals(Intent.ACTION_VIEW, manage.action)
        assertEquals("https://play.google.com/store/account/subscriptions", manage.dataString)
    }
}
