/*
 * Builds a tooltip balloon carrying the filters tip text for a FilterFragment and shows it against
 * the filters list.
 */
package app.adjustment;

import android.content.Context;
import android.view.View;

import com.skydoves.balloon.Balloon;
import com.tortenia.removalfree.R;

import databinding.FragmentFilterBinding;
import tooltip.BalloonShower;

public final class ShowTipsRunnable implements Runnable {
    public final FilterFragment filterFragment;

    @Override
    public final void run() {
        FilterFragment filterFragment = this.filterFragment;
        int i = FilterFragment.NORMAL_TYPE;
        Context requireContext = filterFragment.requireContext();
        // The builder needs the fragment's context, so this runnable must run while the fragment
        // is attached, or requireContext throws IllegalStateException.
        Balloon.Builder builder = new Balloon.Builder(requireContext);
        builder.d();
        builder.c();
        builder.q = 0.9f;
        String string = filterFragment.getString(R.string.ORFiltersTips);
        builder.m = string;
        builder.b();
        builder.v = 3000L;
        builder.u = true;
        Balloon balloon = builder.build();
        FragmentFilterBinding fragmentFilterBinding = filterFragment.binding;
        View recyclerView = fragmentFilterBinding.filtersRecyclerView;
        // Posting puts the BalloonShower run on the recycler view's message queue, after layout
        // work that is already pending.
        recyclerView.post(new BalloonShower(recyclerView, balloon));
    }

    public ShowTipsRunnable(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }
}
