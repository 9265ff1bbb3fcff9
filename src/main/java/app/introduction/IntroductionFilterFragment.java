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

/**
 * Inflates introduction_filter and, once the view exists, wires its apply and next buttons.
 */
public final class IntroductionFilterFragment extends Fragment {
    public static final int initialIndex;
    public y_2 binding;
    public boolean isReady;

    static {
        initialIndex = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.introduction_filter, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View viewRequireView = requireView();
        // i is set before each lookup so the exception below names the first view that came back
        // null. The chain stops at that first miss.
        int i = R.id.filterApplyButton;
        Button button = (Button) ViewBindings.findChildViewById(viewRequireView, R.id.filterApplyButton);
        if (button != null) {
            i = R.id.filterDetailTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(viewRequireView, R.id.filterDetailTextView);
            if (textView != null) {
                i = R.id.filterImageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewRequireView, R.id.filterImageView);
                if (imageView != null) {
                    i = R.id.filterNextButton;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(viewRequireView, R.id.filterNextButton);
                    if (imageButton != null) {
                        i = R.id.filterTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewRequireView, R.id.filterTextView);
                        if (textView2 != null) {
                            // The argument order must follow the lookups. The root view is cast to
                            // ConstraintLayout, so the layout's root has to be one.
                            y_2 viewBinding = new y_2((ConstraintLayout) viewRequireView, button, textView, imageView, imageButton, textView2, 6);
                            // binding is stored before the listeners are set. The second listener
                            // is reached through this field, not the local.
                            this.binding = viewBinding;
                            ((Button) viewBinding.z).setOnClickListener(new PreviewToggleListener(this, 0));
                            ((ImageButton) this.binding.C).setOnClickListener(new PreviewToggleListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Failing here stops the fragment from running
        // with binding left null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewRequireView.getResources().getResourceName(i)));
    }
}
