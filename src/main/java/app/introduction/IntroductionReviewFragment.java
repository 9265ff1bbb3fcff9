/*
 * Shows the review page of the introduction from the introduction_review layout. onViewCreated
 * looks up six required child views, among them a nested ConstraintLayout and an ImageView. It
 * wraps them with the root in an h3_2 binding kept in binding. It then gives the apply button a
 * ClickActionListener of mode 4 that holds this fragment. If any view is absent, setup ends with a
 * NullPointerException naming the resource.
 */
package app.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.h3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.tortenia.removalfree.R;

import app.removal.ui.ClickActionListener;

public final class IntroductionReviewFragment extends Fragment {
    public static final int initialIndex;
    public h3_2 binding;
    public boolean ratingRequested;

    static {
        initialIndex = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment manager places the returned view in viewGroup
        // itself.
        return layoutInflater.inflate(R.layout.introduction_review, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View rootView = requireView();
        // id is set before each lookup so the exception names the view that failed. ViewA and ViewB
        // are required like the rest, and any null ends the chain.
        int id = R.id.ViewA;
        // ViewA must be a ConstraintLayout nested inside the root, separate from the root that is
        // cast when the binding is built.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ViewA);
        if (constraintLayout != null) {
            id = R.id.ViewB;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ViewB);
            if (imageView != null) {
                id = R.id.filterApplyButton;
                Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.filterApplyButton);
                if (button != null) {
                    id = R.id.filterDetailTextView;
                    TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.filterDetailTextView);
                    if (detailTextView != null) {
                        id = R.id.filterImageView;
                        ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filterImageView);
                        if (filterImageView != null) {
                            id = R.id.filterTitleTextView;
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.filterTitleTextView);
                            if (titleTextView != null) {
                                // Argument order decides which h3_2 field holds each view; the
                                // listener below reads field B as a Button, so reordering these
                                // arguments can break that cast.
                                h3_2 viewBinding = new h3_2((ConstraintLayout) rootView, constraintLayout, imageView, button, detailTextView, filterImageView, titleTextView);
                                this.binding = viewBinding;
                                ((Button) viewBinding.B).setOnClickListener(new ClickActionListener(4, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; with ViewB absent, for example, id was last set to
        // ViewB, so the message names ViewB and not the earlier ViewA.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
