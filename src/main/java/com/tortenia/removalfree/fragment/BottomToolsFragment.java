/*
 * Builds a bar of tool controls from the fragment_bottom_tools layout and wires their taps.
 * onCreateView inflates the layout, and onViewCreated then reads that same root through
 * requireView(), looks up each required child by id, wraps them in a FragmentBottomToolsBinding
 * kept in mvViewBinding, and attaches one click listener per tappable control. If any required
 * child is missing, the method throws before it assigns the binding or any listener, so the
 * binding exists only when all thirteen children were found.
 */
package com.tortenia.removalfree.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;
import com.tortenia.removalfree.databinding.FragmentBottomToolsBinding;
import com.tortenia.removalfree.R;

import adjustment.BottomToolsClickListener;

import tools.BottomToolsListener;

import kotlin.jvm.internal.Intrinsics;

public  final class BottomToolsFragment extends Fragment {
    public static final int defaultIndex;
    public BottomToolsListener helper;
    /**
     * Stays null until onViewCreated has found every required child, because the throw for a
     * missing view comes before the assignment.
     */
    public FragmentBottomToolsBinding mViewBinding;
    static {
        defaultIndex = 0;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // requireView returns the view that onCreateView returned, so this lookup has to run after
        // inflation; it throws if the fragment has no view yet.
        View root = this.requireView();
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null and the nested ifs fall through, it names the first missing child. For example, if
        // the adjustment and AI fill buttons exist but the filters button does not, missingId
        // holds bottom_tools_filters_button when control reaches the throw.
        int missingId = R.id.bottom_tools_adjustment_button;
        Button adjustmentButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_adjustment_button);
        if (adjustmentButton != null) {
            missingId = R.id.bottom_tools_ai_fill_button;
            Button aiFillButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_ai_fill_button);
            if (aiFillButton != null) {
                missingId = R.id.bottom_tools_filters_button;
                Button filtersButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_filters_button);
                if (filtersButton != null) {
                    missingId = R.id.bottom_tools_photo_edit_button;
                    Button photoEditButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_photo_edit_button);
                    if (photoEditButton != null) {
                        missingId = R.id.bottom_tools_photo_frame_button;
                        Button photoFrameButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_photo_frame_button);
                        if (photoFrameButton != null) {
                            missingId = R.id.bottom_tools_removal_button;
                            Button removalButton = (Button) ViewBindings.findChildViewById(root, R.id.bottom_tools_removal_button);
                            if (removalButton != null) {
                                missingId = R.id.removeLineImageView;
                                ImageButton removeLineImageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.removeLineImageView);
                                if (removeLineImageButton != null) {
                                    missingId = R.id.removeLineTextView;
                                    TextView removeLineTextView = (TextView) ViewBindings.findChildViewById(root, R.id.removeLineTextView);
                                    if (removeLineTextView != null) {
                                        missingId = R.id.removeLineVIPImageView;
                                        ImageView removeLineVipImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.removeLineVIPImageView);
                                        if (removeLineVipImageView != null) {
                                            missingId = R.id.removeObjectImageView;
                                            ImageButton removeObjectImageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.removeObjectImageView);
                                            if (removeObjectImageButton != null) {
                                                missingId = R.id.removeObjectTextView;
                                                TextView removeObjectTextView = (TextView) ViewBindings.findChildViewById(root, R.id.removeObjectTextView);
                                                if (removeObjectTextView != null) {
                                                    missingId = R.id.removeObjectVIPImageView;
                                                    ImageView removeObjectVipImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.removeObjectVIPImageView);
                                                    if (removeObjectVipImageView != null) {
                                                        missingId = R.id.toolsLinearLayout;
                                                        LinearLayout toolsLinearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.toolsLinearLayout);
                                                        if (toolsLinearLayout != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one; anything else
                                                            // throws ClassCastException here.
                                                            this.mViewBinding = new FragmentBottomToolsBinding(
                                                                (ConstraintLayout) root,
                                                                adjustmentButton,
                                                                aiFillButton,
                                                                filtersButton,
                                                                photoEditButton,
                                                                photoFrameButton,
                                                                removalButton,
                                                                removeLineImageButton,
                                                                removeLineTextView,
                                                                removeLineVipImageView,
                                                                removeObjectImageButton,
                                                                removeObjectTextView,
                                                                removeObjectVipImageView,
                                                                toolsLinearLayout
                                                            );
                                                            // Each of the eight tappable controls gets its own
                                                            // BottomToolsClickListener holding this fragment and
                                                            // a distinct index from 0 to 7, so one listener
                                                            // class serves all of them and swapping two indices
                                                            // swaps what those controls are paired with. The
                                                            // three text views and two VIP image views get no
                                                            // listener. The first call uses the local variable,
                                                            // which is the same view passed into the binding
                                                            // just above.
                                                            removeObjectImageButton.setOnClickListener(new BottomToolsClickListener(this, 0));
                                                            this.mViewBinding.removeLineImageView.setOnClickListener(new BottomToolsClickListener(this, 1));
                                                            this.mViewBinding.bottomToolsPhotoFrameButton.setOnClickListener(new BottomToolsClickListener(this, 2));
                                                            this.mViewBinding.bottomToolsRemovalButton.setOnClickListener(new BottomToolsClickListener(this, 3));
                                                            this.mViewBinding.bottomToolsAiFillButton.setOnClickListener(new BottomToolsClickListener(this, 4));
                                                            this.mViewBinding.bottomToolsAdjustmentButton.setOnClickListener(new BottomToolsClickListener(this, 5));
                                                            this.mViewBinding.bottomToolsPhotoEditButton.setOnClickListener(new BottomToolsClickListener(this, 6));
                                                            this.mViewBinding.bottomToolsFiltersButton.setOnClickListener(new BottomToolsClickListener(this, 7));
                                                            // Returning here skips the throw below, which is
                                                            // reached only when some lookup returned null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Resources resources = root.getResources();
        // getResourceName turns the id into its package:type/entry form for the message, and the
        // exception aborts view setup without any listener attached.
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(missingId)));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would give the view a parent before it is added.
        return inflater.inflate(R.layout.fragment_bottom_tools, container, false);
    }
}
