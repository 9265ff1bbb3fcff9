/*
 * Robolectric tests of the home screen, MainActivity. Each test builds the activity through resume
 * with start() and pumps the paused main looper. It then drives the screen with clicks, permission
 * results and window-focus calls, and checks the intents started, the dialogs shown and the values
 * kept in "MyPreferences". Started activities never actually run: next() pops the intent the
 * activity asked for, so each check consumes one launch and a later call sees the following one.
 * Permission answers are fed in by calling onRequestPermissionsResult directly.
 */
package com.tortenia.removalfree.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortenia.removalfree.R
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import com.tortenia.removalfree.openEditor
import com.tortenia.removalfree.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the same file the activity reads, so edits made here before start() set up the state
     * a test needs.
     */
    private val preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

    @Before
    fun freshProcess() {
        // One billing lifecycle per process; each test is a new process.
        BillingClientLifecycle.instance = null
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets anything posted during setup run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * nextStartedActivity removes the intent from the queue and is null when nothing was started;
     * the declared Intent return type turns that null into an exception here.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Reads only the most recent AlertDialog, so it reflects the dialog raised by the last action.
     */
    private fun latestDialogTitle() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString()

    @Test
    fun startShowsHomeWithChannelDefaultsAndToken() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.viewBinding.premiumEntryCard.visibility)
        assertEquals("10 Coins", activity.viewBinding.signView.coinsText)
        assertEquals(context.getString(R.string.ORSignIn), activity.viewBinding.signView.signText)
        val channel = context.getSystemService(NotificationManager::class.java)!!
            .getNotificationChannel(context.getString(R.string.default_notification_channel_id))
        assertEquals(context.getString(R.string.default_notification_channel_name), channel.name)
        // Polls up to 50 times at 20 ms, about one second, because the value may not be there at
        // once; the assertion after the loop fails if it never arrives.
        for (i in 0 until 50) {
            if (activity.remoteConfig.getValue("introduction_delay_close_button").asDouble() == 3.5) break
            Thread.sleep(20)
        }
        assertEquals(3.5, activity.remoteConfig.getValue("introduction_delay_close_button").asDouble(), 0.0)
        // Passes only if a log line under the MainActivity tag starts with the token prefix; the
        // token's value is not checked.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.msg.startsWith("FCM registration token: ") })
    }

    @Test
    fun pickedPhotoOpensTheEditor() {
        val activity = start()
        activity.viewBinding.photoImageButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Only the first requested permission is checked. The request's own code and permissions
        // are handed back with a grant, so the activity goes on to the picker.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0])
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val picker = next(activity)
        assertEquals(Intent.ACTION_PICK, picker.action)
        val image = Uri.parse("content://media/external/images/media/7")
        // Delivers the picker's result with this URI as data; the editor intent must carry the
        // same URI as its imageUri string extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
        val editor = next(activity)
        assertEquals(RemovalActivity::class.java.name, editor.component!!.className)
        assertEquals(image.toString(), editor.getStringExtra("imageUri"))
    }

    @Test
    fun takenPhotoGoesThroughTheFileProviderToTheEditor() {
        // Makes the capture intent resolvable by registering an activity for it;
        // withoutACameraAppNothingOpensAndTheFailureIsLogged covers the case where nothing is
        // registered.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera.app"; name = "Capture" }
            })
        val activity = start()
        activity.viewBinding.buttonCamera.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0])
        // grantPermissions also marks CAMERA as held for permission checks, on top of the grant
        // passed to the callback.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val capture = next(activity)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.tortenia.removalfree.fileprovider", output.authority)
        // Writes three bytes at the path the activity prepared, where the camera would save its
        // picture, before the result arrives.
        File(activity.currentPhotoPath!!).writeBytes(byteArrayOf(1, 2, 3))
        // The result carries no data intent, so the editor's URI must come from the EXTRA_OUTPUT
        // URI sent with the capture request.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        val editor = next(activity)
        assertEquals(RemovalActivity::class.java.name, editor.component!!.className)
        assertEquals(output.toString(), editor.getStringExtra("imageUri"))
    }

    @Test
    fun withoutACameraAppNothingOpensAndTheFailureIsLogged() {
        val activity = start()
        // openCamera is called directly, skipping the permission step, and no capture activity is
        // registered.
        activity.openCamera()
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The failure is seen only through the name of the last analytics event logged.
        assertEquals("capture_photo_intent_failed", FirebaseAnalytics.getInstance(context).events.last().name)
    }

    @Test
    fun deniedPermissionOffersTheAppSettings() {
        val activity = start()
        // Feeds a CAMERA denial straight into the callback, with no request made first.
        activity.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(context.getString(R.string.ORIAPErrorTitle), latestDialogTitle())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks as a message on the main looper, so the settings
        // intent is queued only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = next(activity)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        // The URI is built from the app's package, so this check depends on the application id.
        assertEquals("package:com.tortenia.removalfree", settings.dataString)
    }

    @Test
    fun signInAddsOneCoinADay() {
        val activity = start()
        // First sign-in on fresh preferences: the coins go from 10 to 11 and the label changes to
        // the signed text.
        activity.viewBinding.signView.performClick()
        assertEquals(context.getString(R.string.ORGetCoinsTitle), latestDialogTitle())
        assertEquals("11 Coins", activity.viewBinding.signView.coinsText)
        assertEquals(context.getString(R.string.ORSigned), activity.viewBinding.signView.signText)
        // A second click on the same day shows the already-signed dialog, and the stored coins
        // stay at 11.
        activity.viewBinding.signView.performClick()
        assertEquals(context.getString(R.string.ORAlreadySignedTitle), latestDialogTitle())
        assertEquals(11, preferences.getInt("PREFERENCE_LOCAL_COINS", 0))
    }

    @Test
    fun signInAddsNoCoinAtTheCap() {
        // Starts at 50 coins: the sign-in adds nothing, yet the day is still marked under the key
        // MainActivity.getCurrentDate() returns.
        preferences.edit().putInt("PREFERENCE_LOCAL_COINS", 50).commit()
        val activity = start()
        activity.viewBinding.signView.performClick()
        assertEquals(context.getString(R.string.OREnoughCoinsTitle), latestDialogTitle())
        assertEquals("50 Coins", activity.viewBinding.signView.coinsText)
        assertTrue(preferences.getBoolean(MainActivity.getCurrentDate(), false))
    }

    @Test
    fun focusShowsIntroductionOnceThenTheSubscriptionScreen() {
        val activity = start()
        // With PREFERENCE_FIRST_TIME_LAUNCH unset, the first focus opens the introduction and
        // stores false. Focus calls then alternate: nothing, subscription screen, nothing.
        activity.onWindowFocusChanged(true)
        assertEquals(IntroducitionWelcomeActivity::class.java.name, next(activity).component!!.className)
        activity.onWindowFocusChanged(true)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertTrue(!preferences.getBoolean("PREFERENCE_FIRST_TIME_LAUNCH", true))
        activity.onWindowFocusChanged(true)
        assertEquals(SubscriptionActivity::class.java.name, next(activity).component!!.className)
        activity.onWindowFocusChanged(true)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun leavingTheEditorShowsTheInterstitialOnceOnHome() {
        // Presets two flags, so the first focus skips the introduction and opens the subscription
        // screen.
        preferences.edit().putBoolean("1.6.5", false).putBoolean("PREFERENCE_FIRST_TIME_LAUNCH", false).commit()
        val activity = start()
        activity.onWindowFocusChanged(true)
        assertEquals(SubscriptionActivity::class.java.name, next(activity).component!!.className)
        // Back from the editor ends in its finish() (Robolectric's Back skips the override).
        openEditor(photo(Color.GRAY)).finish()
        // The first focus after the editor has finished shows a dialog. After it is dismissed,
        // another focus raises no new dialog: the latest is still that one, now hidden.
        activity.onWindowFocusChanged(true)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        activity.onWindowFocusChanged(true)
        assertTrue(ShadowDialog.getLatestDialog() === ad && !ad.isShowing)
    }

    @Test
    fun purchaserSeesNoAdsSignViewOrPremiumCard() {
        com.android.billingclient.api.c_2.addTestPurchase(context, "pro_one_month_sub")
        val activity = start()
        // With that purchase registered before start, focus hides the ad container, sign view and
        // premium card, and starts no activity.
        activity.onWindowFocusChanged(true)
        assertEquals(View.GONE, activity.viewBinding.adViewContainer.visibility)
        assertEquals(View.GONE, activity.viewBinding.signView.visibility)
        assertEquals(View.GONE, activity.viewBinding.premiumEntryCard.visibility)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun settingsAndPremiumEntriesOpenTheirScreens() {
        val activity = start()
        // Each click is followed by next(), so the queue holds one intent at a time; the card and
        // its button both lead to the subscription screen.
        activity.viewBinding.settingsButton.performClick()
        assertEquals(SettingsActivity::class.java.name, next(activity).component!!.className)
        activity.viewBinding.premiumEntryCard.performClick()
        assertEquals(SubscriptionActivity::class.java.name, next(activity).component!!.className)
        activity.viewBinding.premiumEntryButton.performClick()
        assertEquals(SubscriptionActivity::class.java.name, next(activity).component!!.className)
    }
}
