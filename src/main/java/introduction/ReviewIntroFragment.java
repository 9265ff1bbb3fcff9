/*
 * Sets up the review page of the introduction. onCreateView inflates the introduction_review
 * layout. onViewCreated then looks up six views in a fixed order and passes three of them, the
 * bottom-left image, the apply button and the filter image, to a new ReviewIntroBinding. Only the
 * apply button gets a listener, an ActionClickListener built with 2 and this fragment. A missing
 * view stops setup with a NullPointerException that names it.
 */
package introduction;

import a7.z0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.listeners.ActionClickListener;
import databinding.ReviewIntroBinding;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.util.LinkedHashMap;

public final class ReviewIntroFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public LinkedHashMap pendingViews;
    /**
     * Null until onViewCreated finishes all six lookups.
     */
    public ReviewIntroBinding binding;
    public boolean hasSelectedPlan;

    public ReviewIntroFragment() {
        super();
        pendingViews = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        return inflater.inflate(R.layout.introduction_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View mainView = requireView();

        // Before each lookup, id is set to that view's ID. If a lookup returns null, control
        // leaves the nested ifs with id naming that view: for example, a missing
        // filterTitleTextView leaves id as R.id.filterTitleTextView.
        int id = R.id.ViewA;
        ConstraintLayout leftView = (ConstraintLayout) z0.e(mainView, R.id.ViewA);

        if (leftView != null) {
            id = R.id.ViewB;
            ImageView bottomLeftView = (ImageView) z0.e(mainView, R.id.ViewB);

            if (bottomLeftView != null) {
                id = R.id.filterApplyButton;
                Button button = (Button) z0.e(mainView, R.id.filterApplyButton);

                if (button != null) {
                    id = R.id.filterDetailTextView;
                    // The detail view, the title view and the leftView container must be present,
                    // but none of them is passed to the binding.
                    TextView detail = (TextView) z0.e(mainView, R.id.filterDetailTextView);

                    if (detail != null) {
                        id = R.id.filterImageView;
                        ImageView filterImage = (ImageView) z0.e(mainView, R.id.filterImageView);

                        if (filterImage != null) {
                            id = R.id.filterTitleTextView;
                            TextView title = (TextView) z0.e(mainView, R.id.filterTitleTextView);

                            if (title != null) {
                                ConstraintLayout rootView = (ConstraintLayout) mainView;

                                // Runs only after every lookup succeeded, so all three arguments
                                // are non-null.
                                binding = new ReviewIntroBinding(bottomLeftView, button, filterImage);
                                button.setOnClickListener(new ActionClickListener(2, this));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing numeric id into its package:type/name form for the
        // exception text.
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
