/*
 * Handles a tap on a filter row: it moves the list's selection, builds the frame image for that
 * row and shows or hides the premium banner. The adapter's listener must be a PhotoFrameFragment
 * hosted in a RemovalActivity, or the casts throw. Row 0 passes the unfiltered original on, and
 * any other row overlays a frame bitmap on the original. The result goes to the fragment's editing
 * listener and is also kept in fullImage.
 */
package app.editor.listeners

import adjustment.PhotoFrameFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import android.view.View
import com.google.android.gms.internal.ads.em
import com.google.android.gms.internal.ads.ImageFilterRenderer
import com.tortenia.removalfree.R
import com.tortenia.removalfree.activities.RemovalActivity
import com.tortenia.removalfree.views.RemovalPremiumView

class FilterClickListener(
    val adapter: FilterListAdapter,
    val position: Int,
    val checkPremium: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The old selection is refreshed before selectedPosition is overwritten, so both the old
        // and the new row redraw; if the same row is tapped twice, it is refreshed twice.
        adapter.notifyItemChanged(position)
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position

        val fragment = adapter.listener as PhotoFrameFragment
        // When checkPremium is false, the flag is always false, so the banner stays hidden
        // whatever em.G returns.
        val isSourceReady = if (checkPremium) !em.G(fragment.requireContext()) else false
        fragment.isSourceReady = isSourceReady

        // With a safe call, Kotlin does not evaluate the argument when editingListener is null, so
        // no image is built and fullImage keeps its previous value.
        fragment.editingListener?.didProcessEditingWithImage(
            fragment.activity,
            if (position == 0) {
                fragment.originalImage.also { fragment.fullImage = it }
            } else {
                val processor = ca.a_2(0).apply {
                    p = 1.0f
                    i(o, 1.0f)
                    val imageSource = BitmapFactory.decodeResource(
                        fragment.activity?.resources,
                        (fragment.filtersDataset[position].third as Number).toInt(),
                    )
                    // For a landscape original (for example 1600×900) the frame resource is turned
                    // 90 degrees; square and portrait originals use it unrotated.
                    if (fragment.originalImage.width > fragment.originalImage.height) {
                        j(
                            Bitmap.createBitmap(
                                imageSource,
                                0,
                                0,
                                imageSource.width,
                                imageSource.height,
                                Matrix().apply {
                                    postRotate(90.0f)
                                },
                                true,
                            )
                        )
                        Log.d("PhotoFrameFragment", "Photo frame rotated 90 degree")
                    } else {
                        j(imageSource)
                    }
                }

                ImageFilterRenderer(fragment.activity).run {
                    setImage(fragment.originalImage)
                    setFilter(processor)
                    filteredBitmap
                }.also { fragment.fullImage = it }
            },
        )

        val removalActivity = fragment.activity as RemovalActivity
        // INVISIBLE rather than GONE keeps the banner's layout space, so the views around it do
        // not shift when it toggles.
        if (fragment.isSourceReady) {
            RemovalPremiumView.bindPremiumTexts(
                removalActivity.mViewBinding.premiumView,
                fragment.getString(R.string.ORPremiumFrameTitle),
                fragment.getString(R.string.ORPremiumFrameDetail),
            )
            removalActivity.mViewBinding.premiumView.visibility = View.VISIBLE
        } else {
            removalActivity.mViewBinding.premiumView.visibility = View.INVISIBLE
        }
    }
}
