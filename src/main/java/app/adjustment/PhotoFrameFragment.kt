/*
 * Lets the user choose a decorative frame for an image and composites it at full resolution.
 * onCreateView reads the image from a private file, builds a thumbnail and the frame list.
 * onViewCreated hands that list to a horizontal adapter, so the list must exist before the view is
 * created. Each selection in onPhotoFrameSelected rebuilds the result from the untouched original,
 * passes it to editingCallback and toggles the host activity's crop overlay. A back press reports
 * cancellation through the same callback, which is cleared in onDestroy.
 */
package app.adjustment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.ui.PhotoFrameAdapter
import app.editor.ui.PhotoFrameListener
import app.listeners.SaveImageClickListener
import app.listeners.SubscriptionClickListener
import callback.EditCallback
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import databinding.PhotoFrameBinding
import filters.FrameTransform
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.max
import tips.ShowTipsRunnable
import utils.DeviceUtils

class PhotoFrameFragment : Fragment(), PhotoFrameListener {
    private lateinit var viewManager: LinearLayoutManager
    private lateinit var viewAdapter: PhotoFrameAdapter

    /**
     * Full-size decoded image. Every frame is applied to this rather than to the previous result,
     * so choosing a second frame replaces the first instead of stacking on it.
     */
    private lateinit var mOriginBitmap: Bitmap

    /**
     * Reduced copy shared by every entry's thumbnail.
     */
    private lateinit var mSmallImage: Bitmap

    /**
     * Starts as the original and is replaced by each composite for a non-zero position.
     */
    private lateinit var filteredBitmap: Bitmap

    /**
     * Each entry is (label, flag), thumbnail, drawable id. Entry 0 holds id 0, which is never
     * decoded because position 0 returns the original directly.
     */
    private lateinit var filtersDataset: Array<Triple<Pair<String, Boolean>, Bitmap, Int>>

    /**
     * Receives each edited image and the cancel signal. It is nulled in onDestroy.
     */
    var editingCallback: EditCallback? = null

    private lateinit var mViewBinding: PhotoFrameBinding

    companion object {
        /**
         * The position that means no frame.
         */
        const val INITIAL_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the bitmap another screen stored in app-private storage under this fixed name.
        mOriginBitmap = requireContext().openFileInput("INTERNAL_PASS_BITMAP").use { BitmapFactory.decodeStream(it) }
        filteredBitmap = mOriginBitmap

        // Thumbnails use a copy whose longer side is scaled down to 256 px
        val longerSide = max(mOriginBitmap.width, mOriginBitmap.height) * 1.0
        val maxSide = 256.0
        // For example, a 1024×512 image gives ratio 4.0 and a 256×128 thumbnail. An image whose
        // longer side is under 256 is reused unscaled.
        mSmallImage = if (longerSide < maxSide) {
            mOriginBitmap
        } else {
            val ratio = longerSide / maxSide
            Bitmap.createScaledBitmap(
                mOriginBitmap,
                (mOriginBitmap.width * 1.0 / ratio).toInt(),
                (mOriginBitmap.height * 1.0 / ratio).toInt(),
                false
            )
        }
        // Array order is the adapter's position order, so inserting an entry shifts which drawable
        // every later position decodes.
        filtersDataset = arrayOf(
            Triple(Pair(getString(R.string.OROrigin), false), mSmallImage, 0),

            Triple(Pair("#1", true), mSmallImage, R.drawable.frame_1),
            Triple(Pair("#2", true), mSmallImage, R.drawable.frame_2),
            Triple(Pair("#3", true), mSmallImage, R.drawable.frame_3),
            Triple(Pair("#4", false), mSmallImage, R.drawable.frame_4),
            Triple(Pair("#5", false), mSmallImage, R.drawable.frame_5),

            Triple(Pair("#6", false), mSmallImage, R.drawable.frame_7),
            Triple(Pair("#7", false), mSmallImage, R.drawable.frame_8),
            Triple(Pair("#8", false), mSmallImage, R.drawable.frame_9),
            Triple(Pair("#9", true), mSmallImage, R.drawable.frame_10),
            Triple(Pair("#10", true), mSmallImage, R.drawable.frame_11),
            Triple(Pair("#11", true), mSmallImage, R.drawable.frame_14),
            Triple(Pair("#12", true), mSmallImage, R.drawable.frame_15),
            Triple(Pair("#13", true), mSmallImage, R.drawable.frame_16),
            Triple(Pair("#14", true), mSmallImage, R.drawable.frame_17),
            Triple(Pair("#15", true), mSmallImage, R.drawable.frame_18),
            Triple(Pair("#16", true), mSmallImage, R.drawable.frame_19),

            Triple(Pair("#17", false), mSmallImage, R.drawable.frame_21),
            Triple(Pair("#18", false), mSmallImage, R.drawable.frame_22),
            Triple(Pair("#19", false), mSmallImage, R.drawable.frame_23),
            Triple(Pair("#20", false), mSmallImage, R.drawable.frame_24),
            Triple(Pair("#21", false), mSmallImage, R.drawable.frame_26),

            Triple(Pair("#22", true), mSmallImage, R.drawable.frame_28),

            Triple(Pair("#23", true), mSmallImage, R.drawable.frame_32),
            Triple(Pair("#24", true), mSmallImage, R.drawable.frame_33),

            Triple(Pair("#25", true), mSmallImage, R.drawable.frame_35),
            Triple(Pair("#26", true), mSmallImage, R.drawable.frame_36),
            Triple(Pair("#27", true), mSmallImage, R.drawable.frame_37),
            Triple(Pair("#28", true), mSmallImage, R.drawable.frame_38),

            Triple(Pair("#29", false), mSmallImage, R.drawable.frame_thin_1),
            Triple(Pair("#30", false), mSmallImage, R.drawable.frame_thin_2),
            Triple(Pair("#31", false), mSmallImage, R.drawable.frame_thin_3),
            Triple(Pair("#32", false), mSmallImage, R.drawable.frame_thin_4),
            Triple(Pair("#33", false), mSmallImage, R.drawable.frame_thin_5),

            Triple(Pair("#34", true), mSmallImage, R.drawable.frame_thin_6),
            Triple(Pair("#35", true), mSmallImage, R.drawable.frame_thin_7)
        )
        // Only inflates the layout here. Binding and listeners are attached in onViewCreated.
        return inflater.inflate(R.layout.fragment_photo_frame, container, false)
    }
    /**
     * Recomputed on each selection and read at the end of it to set overlay visibility.
     */
    var shouldShowView = false
    override fun onPhotoFrameSelected(
        position: Int,
        isNeedCrop: Boolean
    ) {
        // The overlay appears only when the entry requests cropping and the device is not a
        // tablet.
        shouldShowView = isNeedCrop && !DeviceUtils.isTablet(requireContext())
        editingCallback?.didProcessEditingWithImage(
            activity,
            if (position == INITIAL_POSITION) {
                mOriginBitmap
            } else {
                val frameTransform = FrameTransform()
                frameTransform.setMix(1.0F)
                val frameBitmap = BitmapFactory.decodeResource(activity?.resources, filtersDataset[position].third)
                // Landscape photos get the frame rotated to fit
                if (mOriginBitmap.width > mOriginBitmap.height) {
                    val matrix = Matrix()
                    matrix.postRotate(90F)
                    // The rotation matrix makes createBitmap return a new bitmap with width and
                    // height swapped. The filter flag smooths the resampling.
                    frameTransform.bitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.width, frameBitmap.height, matrix, true)
                    Log.d("PhotoFrameFragment", "Photo frame rotated 90 degree")
                } else {
                    frameTransform.bitmap = frameBitmap
                }

                // Renders the full-size original through the frame filter and stores the output as
                // the latest result.
                val gpuImage = GPUImage(activity)
                gpuImage.setImage(mOriginBitmap)
                gpuImage.setFilter(frameTransform)
                filteredBitmap = gpuImage.bitmapWithFilterApplied
                filteredBitmap
            }
        )
        // The cast requires the host to be RemovalActivity. Visibility is set after the callback
        // on every selection, position 0 included.
        val frameView = (activity as RemovalActivity).mViewBinding.cropOverlayView
        if (shouldShowView)
            frameView.visibility = View.VISIBLE
        else
            frameView.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Taps in the list come back to this fragment through onPhotoFrameSelected.
        viewAdapter = PhotoFrameAdapter(filtersDataset, this)
        // Binds to the view already inflated in onCreateView rather than inflating a second copy.
        mViewBinding = PhotoFrameBinding.bind(requireView())
        mViewBinding.photoFramgeRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }


        // The accept and close buttons each get a listener built with its own numeric code and
        // this fragment.
        mViewBinding.acceptImageView.setOnClickListener(
            SaveImageClickListener(
                1,
                this
            )
        )
        mViewBinding.closeImageView.setOnClickListener(
            SubscriptionClickListener(
                2,
                this
            )
        )
        // Tied to viewLifecycleOwner so it is removed with the view. Because it is created
        // enabled, it takes over back presses while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.supportFragmentManager?.M()
                // Cancellation is reported after the fragment manager call, and only if a callback
                // is still set.
                editingCallback?.didCancelEditing(activity)
            }
        })
        val preferences =
            requireContext().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // A missing key reads as false. The flag is saved before the tip is posted, so the tip
        // shows only on the first visit.
        if (!preferences.getBoolean("PREFERENCE_SHOW_TIPS_FRAME", false)) {
            val editor = preferences.edit()
            editor.putBoolean("PREFERENCE_SHOW_TIPS_FRAME", true)
            editor.apply()
            activity?.runOnUiThread(
                ShowTipsRunnable(1, this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the safe calls in selection and back handling no longer deliver anything.
        editingCallback = null
    }
}
