/*
 * Sets up the filter page of the introduction. onCreateView inflates the introduction_filter
 * layout. onViewCreated then looks up five views in a fixed order and passes the apply button, the
 * filter image and the next button to a new FilterIntroBinding. It then attaches click listeners
 * to the apply button and the filter image. If any view is missing, setup stops with a
 * NullPointerException that names it, and onDestroyView empties pendingViews.
 */
package introduction;

import a7.z0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.listeners.BackOrToggleClickListener;
import app.listeners.IntroductionClickListener;
import databinding.FilterIntroBinding;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.util.LinkedHashMap;

public final class FilterIntroFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public LinkedHashMap pendingViews;
    /**
     * Assigned in onViewCreated and null before it, so a read that comes earlier reaches the else
     * branches that call g_2.k and throw.
     */
    public FilterIntroBinding binding;
    public boolean hasSelectedPlan;

    public FilterIntroFragment() {
        super();
        pendingViews = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.introduction_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View mainView = requireView();

        // id is set to each view's ID just before that view is looked up. When a lookup returns
        // null, the nested ifs fall through with id still naming it: for example, a missing
        // filterImageView leaves id equal to R.id.filterImageView for the message below.
        int id = R.id.filterApplyButton;
        Button button = (Button) z0.e(mainView, R.id.filterApplyButton);
        if (button != null) {
            id = R.id.filterDetailTextView;
            // The detail and main text views must exist for setup to finish, but neither is passed
            // to the binding.
            TextView detail = (TextView) z0.e(mainView, R.id.filterDetailTextView);
            if (detail != null) {
                id = R.id.filterImageView;
                ImageView filterImage = (ImageView) z0.e(mainView, R.id.filterImageView);
                if (filterImage != null) {
                    id = R.id.filterNextButton;
                    ImageButton imageView = (ImageButton) z0.e(mainView, R.id.filterNextButton);
                    if (imageView != null) {
                        id = R.id.filterTextView;
                        TextView mainTextView = (TextView) z0.e(mainView, R.id.filterTextView);
                        if (mainTextView != null) {
                            ConstraintLayout rootView = (ConstraintLayout) mainView;

                            // Built only after all five lookups returned non-null, so every
                            // argument here is non-null.
                            binding = new FilterIntroBinding(button, filterImage, imageView);

                            button.setOnClickListener(new BackOrToggleClickListener(1, FilterIntroFragment.this));

                            FilterIntroBinding binding = this.binding;
                            if (binding != null) {
                                binding.filterImageView.setOnClickListener(new IntroductionClickListener(1, FilterIntroFragment.this));

                                return;
                            } else {
                                g_2.k("mViewBinding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // package:type/name form so the message is readable.
        String resourceName = mainView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pendingViews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
