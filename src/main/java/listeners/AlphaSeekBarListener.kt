/*
 * Holds no state of its own and reads the filter type and last positions from the fragment on each
 * event. Lookup filters are reapplied on every user move, artistic ones once per drag end.
 */
package listeners

import adjustment.FiltersFragment
import android.widget.SeekBar

/**
 * The strength slider of the filters screen (kind 1, the only kind): a lookup filter follows the
 * drag; an artistic style is made again, at the new strength, when the drag ends.
 */
class AlphaSeekBarListener(val kind: Int, val fragment: FiltersFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags count, so progress set from code does not reapply the filter.
        if (fromUser && fragment.currentFilterType == 0) {
            // With a 0..100 slider, progress 30 gives intensity 0.3.
            val intensity = progress.toFloat() / seekBar.max
            fragment.applyNormalFilter(fragment.showPremium, false, intensity, fragment.lastNormalPosition)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Passes the raw progress, not divided by max.
        if (fragment.currentFilterType == 1) {
            fragment.applyArtisticFilter(fragment.lastArtisticPosition, seekBar.progress, fragment.showPremium, false)
        }
    }
}
