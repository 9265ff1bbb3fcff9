/*
 * Runs the home screen, where the user picks a gallery image or takes a camera photo and passes it
 * to RemovalActivity. The image comes back through onActivityResult, and a gallery pick may first
 * go through onRequestPermissionsResult. onCreate builds the view binding by hand, wires billing,
 * ads, messaging and Remote Config, and seeds flags in the "MyPreferences" file.
 * onWindowFocusChanged reads those flags on each focus gain to choose between the introduction, a
 * one-time first-launch step, the subscription screen or an interstitial. permissionRequestPending
 * holds those launches back while a picker or permission request is in flight.
 */
package com.tortenia.removalfree.activities

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.n_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.emoji2.text.u
import androidx.viewbinding.ViewBindings
import com.example.subscriptions.SubApp
import com.example.subscriptions.billing.BillingClientLifecycle
import com.google.android.gms.internal.ads.be
import com.google.android.gms.internal.ads.em
import com.google.android.gms.internal.ads.hr
import com.google.android.gms.internal.ads.rk
import com.google.android.gms.internal.ads.ze
import com.google.firebase.messaging.FirebaseMessaging
import com.tortenia.removalfree.R
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity
import com.tortenia.removalfree.views.WelcomeSignView
import app.removal.ui.MainActivityAdCallback
import app.removal.ui.MainActivityClickListener
import app.removal.ui.MainActivityLayoutListener
import app.removal.ui.MainActivityListener
import app.removal.ui.MainDialogClickListener
import databinding.MainActivityBinding
import analytics.Analytics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import p3.h_2
import p3.o_2
import w3.b1_2
import w3.g2_2
import w3.h2_2
import w3.i2_2
import w3.q_2
import w3.t2_2
import y3.c0_2
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Home screen: pick or capture a photo for removal, with sign-in, ads and subscription entry points.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate from the SubApp application object and attached to this activity's
     * lifecycle, so it must not be read before onCreate runs.
     */
    lateinit var billingClientLifecycle: BillingClientLifecycle
    lateinit var viewBinding: MainActivityBinding

    /**
     * Set true when a gallery request starts. It is cleared by onActivityResult for either request
     * code, or when a permission is denied. While it is true, onWindowFocusChanged launches
     * neither the subscription screen nor an interstitial.
     */
    var permissionRequestPending = false
    @JvmField var interstitialAd: z3.a_2? = null
    @JvmField var adLoadPending = false

    /**
     * Both point at the private "MyPreferences" file opened in onCreate. Methods share the single
     * editor and call apply() after each group of writes.
     */
    lateinit var preferences: SharedPreferences
    lateinit var preferencesEditor: SharedPreferences.Editor
    lateinit var remoteConfig: s7.c_2

    /**
     * Each of these codes serves as both the activity-result code and the permission-request code,
     * so onActivityResult and onRequestPermissionsResult branch on the same two values.
     */
    val pickImageRequestCode = 1001
    val captureImageRequestCode = 1002
    /**
     * Holds the path of the file handed to the camera app. The capture result carries no data, so
     * onActivityResult finds the photo through this path.
     */
    var currentPhotoPath : String? = ""

    companion object {
        const val DEFAULT_FLAGS: Int = 0
        /**
         * Formats today as "yyyy/MM/dd" in the default locale. updateSignStatus uses that string
         * as a preference key, so sign-in state is kept per calendar day.
         */
        @JvmStatic fun getCurrentDate(): String {
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            return dateFormat.format(calendar.time)
        }
    }
        /**
         * Creates an empty uniquely named .jpg under the app's internal files directory. The
         * random UUID in the prefix keeps captures from colliding. It records the absolute path in
         * currentPhotoPath before returning, and throws IOException if the file cannot be created.
         */
        @Throws(IOException::class)
        fun createImageFile(): File {

            val randomUUID = UUID.randomUUID()
            val uuid = randomUUID.toString()

            // Create an image file name
            val storageDir = filesDir

            // Creates the directory when it is missing so that createTempFile has somewhere to
            // write.
            if(storageDir != null && storageDir.exists() == false) {
                storageDir.mkdirs()
            }

            // Clears the path first so that, if createTempFile throws, a path from an earlier
            // capture is not reused.
            currentPhotoPath = ""

            val image = File.createTempFile(
                "JPEG_${uuid}_", /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )

            currentPhotoPath = image.absolutePath
            Log.d("MainActivity", image.absolutePath)
            image.exists()

            return image
        }

    /**
     * Starts RemovalActivity with the URI as the "imageUri" string extra. A null URI starts it
     * with no extra.
     */
    fun openRemovalActivity (uri: Uri?) {
        val intent = Intent(this, RemovalActivity::class.java)

        uri?.let {
            val uriStr = uri.toString()
            intent.putExtra("imageUri", uriStr)
        }

        // Prevent the subscription dialog from showing when
        // the user returns to this activity.
        preferencesEditor.putBoolean("PREFERENCE_CAN_SHOW_SUBSCRIPTION_ON_LAUNCH", false)
        preferencesEditor.apply()

        startActivity(intent)
    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE. The camera writes
     * straight into a FileProvider content URI for a file made by createImageFile, and the result
     * arrives in onActivityResult under captureImageRequestCode.
     */
    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            // On failure the path is cleared and a toast is shown, and photoFile stays null, so no
            // camera intent is sent.
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                currentPhotoPath = ""
                val message = getString(R.string.ORPermissionPhoto)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app.
                // FileProvider.getUriForFile throws if the file lies outside the paths configured
                // for it.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this, "com.tortenia.removalfree.fileprovider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, captureImageRequestCode)
            }
        } else {
            // When no camera app exists, only an analytics event is logged and the user gets no
            // feedback.
            Analytics.getInstance().logEvent(Bundle(), "capture_photo_intent_failed")
        }
    }

    /**
     * On API 33 and above it always requests READ_MEDIA_IMAGES without first checking it. The
     * picker then opens from onRequestPermissionsResult once the request is granted. Below API 33
     * the picker opens at once if READ_EXTERNAL_STORAGE is already held.
     */
    fun openGallery() {
        permissionRequestPending = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = "android.permission.READ_MEDIA_IMAGES"
            requestPermissions(arrayOf(permission), pickImageRequestCode)
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Uses pickImageRequestCode as the permission request code, so the grant is routed to
            // the picker branch of onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), pickImageRequestCode)
        } else {
            // ACTION_PICK over the external images collection returns the chosen content URI in
            // the result intent's data.
            var intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setType("image/*")
            startActivityForResult(intent, pickImageRequestCode)
        }
    }

    /**
     * Re-evaluates em.G(this) on each call, so the card follows the latest value whenever focus or
     * purchases change.
     */
    fun updateViewVisibility() {
        // The premium entry is hidden once the user has purchased.
        viewBinding.premiumEntryCard.visibility = if (em.G(this)) View.GONE else View.VISIBLE
    }

    /**
     * Shows the signed or sign-in label depending on whether today's date key is true in
     * preferences. Reads the coin count with a default of 10, so a fresh install shows "10 Coins".
     */
    fun updateSignStatus() {
        val currentDate = getCurrentDate()
        val isSignedInToday = preferences.getBoolean(currentDate, false)

        viewBinding.signView.signTextView.text = if (isSignedInToday) getString(R.string.ORSigned) else getString(
            R.string.ORSignIn)

        viewBinding.signView.background = getDrawable(R.drawable.sign_disabled)

        val coins = preferences.getInt("PREFERENCE_LOCAL_COINS", 10)
        viewBinding.signView.coinsTextView.text = String.format("%d Coins", coins)
    }

    /**
     * Handles both the gallery pick (the URI is in the result's data) and the camera capture (the
     * URI is rebuilt from currentPhotoPath). Both paths end in openRemovalActivity.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // The document selected by the user won't be returned in the intent.
        // Instead, a URI to that document will be contained in the return intent
        // provided to this method as a parameter.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            // If the result intent or its data is null, RemovalActivity still opens, but without
            // an "imageUri" extra.
            val originalImage: Uri? = resultData?.data
            openRemovalActivity(originalImage)
        }

        if (resultCode == RESULT_OK && requestCode == captureImageRequestCode) {

            val photoPath = currentPhotoPath ?: "" // File that was supposed to contain the photo.
            val file = File(photoPath);

            // The file existing only shows that createImageFile made it. It does not show that the
            // camera app wrote to it.
            if(file.exists()) {
                val imageUri = FileProvider.getUriForFile(this, "com.tortenia.removalfree.fileprovider", file)
                openRemovalActivity(imageUri)
            } else {
                val message = getString(R.string.ORIAPErrorTitle)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        // Reset permission request.
        if (requestCode == pickImageRequestCode || requestCode == captureImageRequestCode) {
            // This runs for cancelled results too, so a user who backs out of the picker or camera
            // does not leave focus handling blocked.
            permissionRequestPending = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // with the resource name, so the layout must contain every one of these IDs.
        val adViewContainer = ViewBindings.findChildViewById<View>(view, R.id.adViewContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adViewContainer))
        val buttonCamera = ViewBindings.findChildViewById<View>(view, R.id.button_camera) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_camera))
        val buttonPhoto = ViewBindings.findChildViewById<View>(view, R.id.button_photo) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_photo))
        val cameraImageButton = ViewBindings.findChildViewById<View>(view, R.id.cameraImageButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cameraImageButton))
        val logoImageView = ViewBindings.findChildViewById<View>(view, R.id.logoImageView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.logoImageView))
        val photoImageButton = ViewBindings.findChildViewById<View>(view, R.id.photoImageButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.photoImageButton))
        val premiumEntryButton = ViewBindings.findChildViewById<View>(view, R.id.premiumEntryButton) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.premiumEntryButton))
        val premiumEntryCard = ViewBindings.findChildViewById<View>(view, R.id.premiumEntryCard) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.premiumEntryCard))
        // These two text views are only checked for presence. They are not passed into
        // MainActivityBinding.
        ViewBindings.findChildViewById<View>(view, R.id.premiumEntryDetailTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.premiumEntryDetailTextView))
        ViewBindings.findChildViewById<View>(view, R.id.premiumEntryTitleTextView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.premiumEntryTitleTextView))
        val settingsButton = ViewBindings.findChildViewById<View>(view, R.id.settingsButton) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.settingsButton))
        val signView = ViewBindings.findChildViewById<View>(view, R.id.signView) as WelcomeSignView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.signView))
        val rootLayout = view as ConstraintLayout
        // The arguments are positional and must follow the order of MainActivityBinding's
        // constructor.
        viewBinding = MainActivityBinding(rootLayout, adViewContainer, buttonCamera, buttonPhoto, cameraImageButton,
            logoImageView, photoImageButton, premiumEntryButton, premiumEntryCard, settingsButton, signView)
        setContentView(rootLayout)

        // preferences and preferencesEditor must be set before updateSignStatus and before any
        // focus callback reads them.
        preferences = this.getSharedPreferences("MyPreferences", MODE_PRIVATE)
        preferencesEditor = preferences.edit()

        // Allow the subscription screen to show once the window gains focus.
        preferencesEditor.putBoolean("PREFERENCE_CAN_SHOW_SUBSCRIPTION_ON_LAUNCH", true)
        preferencesEditor.apply()

        // billingClientLifecycle is lateinit and assigned only inside this branch.
        if ("free".lowercase(Locale.ROOT) == "free") {
            // In-app billing support.
            billingClientLifecycle = (application as SubApp).billingClientLifecycle
            // Registering the billing client as a lifecycle observer ties it to this activity's
            // lifecycle callbacks.
            this.lifecycle.addObserver(billingClientLifecycle)

            // Observe purchase updates.
            billingClientLifecycle.purchasesFlow.observe(this, MainActivityListener(this))
        }

        // Set up the action bar.
        supportActionBar?.apply {
            setTitle("")
            hide()
        }

        // Set up listeners.
        viewBinding.cameraImageButton.setOnClickListener(MainActivityClickListener(this, 0))
        // All eight views share MainActivityClickListener. The integer from 0 to 7 is the only
        // thing that tells them apart, so a reused index would merge two handlers.
        viewBinding.photoImageButton.setOnClickListener(MainActivityClickListener(this, 1))
        viewBinding.buttonCamera.setOnClickListener(MainActivityClickListener(this, 2))
        viewBinding.buttonPhoto.setOnClickListener(MainActivityClickListener(this, 3))
        viewBinding.settingsButton.setOnClickListener(MainActivityClickListener(this, 4))
        viewBinding.premiumEntryCard.setOnClickListener(MainActivityClickListener(this, 5))
        viewBinding.premiumEntryButton.setOnClickListener(MainActivityClickListener(this, 6))
        viewBinding.signView.setOnClickListener(MainActivityClickListener(this, 7))

        // Needs viewBinding and preferences, which is why it runs only after both are set above.
        updateViewVisibility()
        updateSignStatus()

        if ("free".lowercase(Locale.ROOT) != "free") {
            viewBinding.adViewContainer.visibility = View.GONE
        } else {
            val preferences = this.getSharedPreferences("MyPreferences", MODE_PRIVATE)
            val preferencesEditor = preferences.edit()
            // Cleared on every creation, so no interstitial is shown on a focus gain until
            // something sets this flag again.
            preferencesEditor.putBoolean("PREFERENCE_CAN_SHOW_INTERSTITIAL_ADS", false)
            preferencesEditor.apply()

            // Initialize the mobile ads SDK once.
            val settingManager = i2_2.c()
            // Under the lock on settingManager.a, fields b and c are tested and b is set. Only a
            // caller that finds both false gets true here, so the setup below runs at most once
            // per settingManager instance.
            val initializationStarted = synchronized(settingManager.a) {
                if (settingManager.b || settingManager.c) {
                    false
                } else {
                    settingManager.b = true
                    true
                }
            }
            if (initializationStarted) {
                synchronized(settingManager.d) {
                    try {
                        // Each RemoteException is caught and logged, not thrown, so onCreate
                        // continues even if ads setup fails.
                        settingManager.f(this)
                        (settingManager.f as b1_2).o2(h2_2(settingManager))
                        (settingManager.f as b1_2).L2(rk())
                        val requestConfiguration = settingManager.h as o_2
                        // The configuration is forwarded only when a or b differs from -1.
                        if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                            try {
                                (settingManager.f as b1_2).N3(t2_2(requestConfiguration))
                            } catch (e: RemoteException) {
                                c0_2.h("Unable to set request configuration parcel.", e)
                            }
                        }
                    } catch (e: RemoteException) {
                        c0_2.k("MobileAdsSettingManager initialization failed", e)
                    }
                    be.b(this)
                    // The be.F8 lookup must be true, together with either ze.a or ze.b, for g2_2
                    // to be queued on executor hr.a (mode 0) or hr.b (mode 1). Otherwise
                    // settingManager.e runs here on the main thread.
                    if ((ze.a.l() as Boolean) && (q_2.d.c.a(be.F8) as Boolean)) {
                        c0_2.e("Initializing on bg thread")
                        hr.a.execute(g2_2(settingManager, this, 0))
                    } else if ((ze.b.l() as Boolean) && (q_2.d.c.a(be.F8) as Boolean)) {
                        hr.b.execute(g2_2(settingManager, this, 1))
                    } else {
                        c0_2.e("Initializing on calling thread")
                        settingManager.e(this)
                    }
                }
            }

            // The banner view is added to the container, and the layout listener is registered on
            // the container's view tree.
            val adView = h_2(this)
            viewBinding.adViewContainer.addView(adView)
            viewBinding.adViewContainer.viewTreeObserver?.addOnGlobalLayoutListener(MainActivityLayoutListener(this))
            val requestBuilder = n_2(22)
            val adLoadCallback = MainActivityAdCallback(this)
            // The load result reaches MainActivityAdCallback. onWindowFocusChanged only ever reads
            // interstitialAd through a null check.
            z3.a_2.a(
                this,
                "ca-app-pub-0000000000000000/0000000000", p3.e_2(requestBuilder),
                adLoadCallback
            )
        }

        val selectLabel = getString(R.string.ORSelectAPhoto)

        val sharedPref = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // Despite the key name, true here means the tip was already shown. The tip appears only
        // while the flag is false or absent, then the flag is set true, so it shows once per
        // install.
        val shouldShowTip = sharedPref.getBoolean("PREFERENCE_SHOW_TIPS_SELECT_PHOTO", false)
        if (!shouldShowTip) {
            val preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
            val preferencesEditor = preferences.edit()
            preferencesEditor.putBoolean("PREFERENCE_SHOW_TIPS_SELECT_PHOTO", true)
            preferencesEditor.apply()

            // post() defers the tooltip until the button has been laid out, so it attaches at the
            // button's real position.
            viewBinding.photoImageButton.post( {
                TooltipView(this,5000).showAttachedTo(viewBinding.photoImageButton,selectLabel)
            })
        }

        // Create a notification channel.
        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        // Creating a channel whose ID already exists does not duplicate it, so this runs on every
        // onCreate.
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        )

        // Firebase cloud messaging.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(MainActivityListener(this))

        // Remote Config.
        remoteConfig = d7.c_2.D()
        // The settings builder is filled by RemoteConfigSettingsBlock and then applied as a task
        // on the remoteConfig.c executor.
        val settingsBuilder = s7.h_2()
        d8.RemoteConfigSettingsBlock.INSTANCE.invoke(settingsBuilder)
        val settings = u(settingsBuilder)
        com.google.android.gms.tasks.Tasks.call(remoteConfig.c, s7.a_2(0, remoteConfig, settings))

        // Read the in-app defaults (key/value entries) from the bundled XML.
        val context = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                // Parses the defaults as a sequence of entry elements, each holding key and value
                // children. For example, an entry with key a and value b stores defaults["a"] =
                // "b".
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var key: String? = null
                var tag: String? = null
                var value: String? = null
                // tag records the element whose text is being read, and key and value build up
                // until the closing entry tag commits them as one pair.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing its key or its value is dropped with a warning.
                        // Resetting both afterwards keeps a half-filled entry from leaking into
                        // the next one.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            key = null
                            value = null
                        }
                        // Cleared on every end tag so that whitespace text between elements is not
                        // taken as a key or value.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // On a parse error the loop stops, but entries already committed stay in defaults and
            // are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Wraps the map in a JSONObject inside t7.c_2. A JSONException yields null, and the
        // defaults are then skipped.
        val defaultsContainer = try {
            val containerBuilder = u1.h_2(null as Any?)
            containerBuilder.y = JSONObject(defaults)
            t7.c_2(
                containerBuilder.y as JSONObject?,
                containerBuilder.z as Date?,
                containerBuilder.A as JSONArray?,
                containerBuilder.B as JSONObject?
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            com.google.android.gms.tasks.Tasks.forResult(null)
            null
        }
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).onSuccessTask(x6.a_2(6))
        }

        // Fetch and activate the remote values.
        val fetchHandler = remoteConfig.g
        // Reads the stored minimum fetch interval in seconds, falling back to t7.e_2.i, and passes
        // it to the fetch task.
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", t7.e_2.i)
        // The chain runs the fetch, then the s7.b_2 step on the remoteConfig.c executor. The final
        // listener is scoped to this activity, so the Tasks API drops it once the activity stops.
        fetchHandler.e.b()
            .continueWithTask(fetchHandler.c, l3.e_2(fetchHandler, minimumFetchInterval, 2))
            .onSuccessTask(x6.a_2(7))
            .onSuccessTask(remoteConfig.c, s7.b_2(remoteConfig))
            .addOnCompleteListener(this, x6.a_2(8))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each branch either returns early after starting the camera or picker, or yields a dialog
        // that is shown at the end. Request codes other than the two known ones return without any
        // action.
        val alert = if (requestCode == captureImageRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
                return
            }
            // Clearing the flag on denial stops focus handling from staying blocked after the
            // dialog closes.
            permissionRequestPending = false
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.ORIAPErrorTitle))
            builder.setMessage(getString(R.string.ORPermissionCamera))
            builder.setPositiveButton(getString(R.string.OROK), MainDialogClickListener(this, 0))
            builder.create()
        } else if (requestCode != pickImageRequestCode) {
            return
        } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Opens the same picker as openGallery, now that the permission has been granted.
            var intent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setType("image/*")
            startActivityForResult(intent, pickImageRequestCode)
            return
        } else {
            permissionRequestPending = false
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.ORIAPErrorTitle))
            builder.setMessage(getString(R.string.ORPermissionPhoto))
            builder.setPositiveButton(getString(R.string.OROK), MainDialogClickListener(this, 1))
            builder.create()
        }

        alert.show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs only on focus gain. The order of checks sets priority: purchase state first, then the
     * versioned introduction, then the first-launch flag, then at most one of the subscription
     * screen or the interstitial.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            return
        }

        // Refresh sign status whenever the window regains focus.
        updateSignStatus()

        // When em.G(this) is true, the ad, sign and premium views are hidden and the method
        // returns, so no introduction, subscription or interstitial is launched.
        if (em.G(this)) {
            viewBinding.adViewContainer.visibility = View.GONE
            viewBinding.signView.visibility = View.GONE
            viewBinding.premiumEntryCard.visibility = View.GONE
            return
        } else {
            updateViewVisibility()
        }

        // The introduction is shown once per app version.
        val firstTimeKey = "1.6.5".ifEmpty { "PREFERENCE_CAN_SHOW_INTRODUCTION_ON_LAUNCH" }

        // The key is the literal "1.6.5". It defaults to true, so the first focus gain under a new
        // literal starts the introduction and stores false.
        if (preferences.getBoolean(firstTimeKey, true)) {
            val introIntent = Intent(this, IntroducitionWelcomeActivity::class.java)
            startActivity(introIntent)
            preferencesEditor.putBoolean(firstTimeKey, false)
            preferencesEditor.apply()
        } else if (preferences.getBoolean("PREFERENCE_FIRST_TIME_LAUNCH", true)) {
            // On the focus gain after the introduction returns, this only clears the first-launch
            // flag. The subscription screen and interstitial are therefore held back until a later
            // focus gain.
            val preferences = this.preferences
            val preferencesEditor = preferences.edit()
            preferencesEditor.putBoolean("PREFERENCE_FIRST_TIME_LAUNCH", false)
            preferencesEditor.apply()
        } else {
            // The subscription flag is set true in each onCreate and cleared by
            // openRemovalActivity or after it is shown, so it fires at most once per activity
            // creation.
            val shouldLaunchSubscriptionActivity =
                preferences.getBoolean("PREFERENCE_CAN_SHOW_SUBSCRIPTION_ON_LAUNCH", false)
            val shouldShowInterstitialAds =
                preferences.getBoolean("PREFERENCE_CAN_SHOW_INTERSTITIAL_ADS", false)

            // This check comes after the introduction branches, so a pending request blocks only
            // the subscription screen and the interstitial.
            if (permissionRequestPending) {
                return
            }

            if (shouldLaunchSubscriptionActivity) {
                val subscribeIntent = Intent(this, SubscriptionActivity::class.java)
                startActivity(subscribeIntent)
                preferencesEditor.putBoolean("PREFERENCE_CAN_SHOW_SUBSCRIPTION_ON_LAUNCH", false)
                preferencesEditor.apply()
            } else if (shouldShowInterstitialAds) {
                // The flag is cleared even when no ad has loaded, so a missed interstitial is not
                // retried on the next focus gain.
                interstitialAd?.b(this)
                preferencesEditor.putBoolean("PREFERENCE_CAN_SHOW_INTERSTITIAL_ADS", false)
                preferencesEditor.apply()
            }
        }
    }
}
