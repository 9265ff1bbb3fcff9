/*
 * Shows one introduction page from the introduction_filter layout. onCreateView only inflates the
 * layout. onViewCreated then looks up five required child views in order and stores them with the
 * root in a y_2 binding kept in binding. It gives the apply button and the next button each a
 * PreviewToggleListener bound to this fragment, with modes 0 and 1. If a view is missing, setup
 * stops with a NullPointerException naming it.
 */
package app.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.y_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.tortenia.removalfree.R;

public final class IntroductionFilterFragment extends Fragment {
    public static final int initialIndex;
    public y_2 binding;
    public boolean showingAfter;

    static {
        initialIndex = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return layoutInflater.inflate(R.layout.introduction_filter, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireView returns the view made by onCreateView and throws IllegalStateException if
        // that was null.
        View rootView = requireView();
        // id is set before each lookup so the exception below names the first view that came back
        // null. The chain stops at that first miss.
        int id = R.id.filterApplyButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.filterApplyButton);
        if (button != null) {
            id = R.id.filterDetailTextView;
            TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.filterDetailTextView);
            if (detailTextView != null) {
                id = R.id.filterImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filterImageView);
                if (imageView != null) {
                    id = R.id.filterNextButton;
                    ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.filterNextButton);
                    if (nextButton != null) {
                        id = R.id.filterTextView;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.filterTextView);
                        if (titleTextView != null) {
                            // The root is cast to ConstraintLayout, so the layout's root element
                            // must be one or this throws ClassCastException.
                            y_2 viewBinding = new y_2((ConstraintLayout) rootView, button, detailTextView, imageView, nextButton, titleTextView, 6);
                            // binding must be assigned before the listeners because the
                            // next-button lookup below reads it through this.binding.
                            this.binding = viewBinding;
                            ((Button) viewBinding.z).setOnClickListener(new PreviewToggleListener(this, 0));
                            ((ImageButton) this.binding.C).setOnClickListener(new PreviewToggleListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full package:id/name
        // form of the last id set.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
