/*
 * Turns seek bar moves into filter updates on a FilterFragment, in two modes set by the fragment's
 * filterType. With type 0, each step of a user drag recomputes an alpha and reapplies the current
 * filter at once. With type 1, only releasing the thumb applies the chosen position to the
 * selected thumbnail.
 */
package app.adjustment;

import android.widget.SeekBar;

public final class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterFragment filterFragment;

    public AlphaSeekBarListener(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Checking fromUser keeps programmatic setProgress calls from feeding back into the
        // filter.
        if (this.filterFragment.filterType == 0 && fromUser) {
            // Progress is scaled to a fraction of max and clamped to 0..1; for example, progress
            // 40 with max 100 gives alpha 0.4.
            float alpha = Math.max(Math.min((seek.getProgress() * 1.0f) * 1.0f / seek.getMax(), 1.0f), 0.0f);
            FilterFragment filterFragment = this.filterFragment;
            filterFragment.onFilterSelected(filterFragment.showIndicator, false, alpha,
                    filterFragment.filterIndex);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seek) {
        if (this.filterFragment.filterType == 1) {
            // The position is clamped to 0..100 whatever the bar's max is, so progress 150 becomes
            // 100.
            int position = Math.max(Math.min(seek.getProgress(), 100), 0);
            FilterFragment filterFragment = this.filterFragment;
            filterFragment.onThumbnailSelected(filterFragment.selectedIndex, position,
                    filterFragment.showIndicator, false);
        }
    }
}
