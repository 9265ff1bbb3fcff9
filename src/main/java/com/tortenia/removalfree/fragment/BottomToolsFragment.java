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
import com.google.android.gms.internal.ads.sv;
import com.tortenia.removalfree.R;

import adjustment.BottomToolsClickListener;

import tools.BottomToolsListener;

import kotlin.jvm.internal.Intrinsics;

public  final class BottomToolsFragment extends Fragment {
    public static final int defaultIndex;
    public BottomToolsListener helper;
    public sv mViewBinding;
    static {
        defaultIndex = 0;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View inflate = this.requireView();
        int i = R.id.bottom_tools_adjustment_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_adjustment_button);
        if (button != null) {
            i = R.id.bottom_tools_ai_fill_button;
            Button button8 = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_ai_fill_button);
            if (button8 != null) {
                i = R.id.bottom_tools_filters_button;
                Button button0 = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_filters_button);
                if (button0 != null) {
                    i = R.id.bottom_tools_photo_edit_button;
                    Button button1 = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_photo_edit_button);
                    if (button1 != null) {
                        i = R.id.bottom_tools_photo_frame_button;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_photo_frame_button);
                        if (button2 != null) {
                            i = R.id.bottom_tools_removal_button;
                            Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.bottom_tools_removal_button);
                            if (button3 != null) {
                                i = R.id.removeLineImageView;
                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.removeLineImageView);
                                if (imageButton != null) {
                                    i = R.id.removeLineTextView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.removeLineTextView);
                                    if (textView != null) {
                                        i = R.id.removeLineVIPImageView;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.removeLineVIPImageView);
                                        if (imageView2 != null) {
                                            i = R.id.removeObjectImageView;
                                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.removeObjectImageView);
                                            if (imageButton2 != null) {
                                                i = R.id.removeObjectTextView;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.removeObjectTextView);
                                                if (textView2 != null) {
                                                    i = R.id.removeObjectVIPImageView;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.removeObjectVIPImageView);
                                                    if (imageView3 != null) {
                                                        i = R.id.toolsLinearLayout;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.toolsLinearLayout);
                                                        if (linearLayout != null) {
                                                            this.mViewBinding = new sv(
                                                                (ConstraintLayout) inflate,
                                                                button,
                                                                button8,
                                                                button0,
                                                                button1,
                                                                button2,
                                                                button3,
                                                                imageButton,
                                                                textView,
                                                                imageView2,
                                                                imageButton2,
                                                                textView2,
                                                                imageView3,
                                                                linearLayout
                                                            );
                                                            imageButton2.setOnClickListener(new BottomToolsClickListener(this, 0));
                                                            ((ImageButton) this.mViewBinding.h).setOnClickListener(new BottomToolsClickListener(this, 1));
                                                            ((Button) this.mViewBinding.f).setOnClickListener(new BottomToolsClickListener(this, 2));
                                                            ((Button) this.mViewBinding.g).setOnClickListener(new BottomToolsClickListener(this, 3));
                                                            ((Button) this.mViewBinding.c).setOnClickListener(new BottomToolsClickListener(this, 4));
                                                            ((Button) this.mViewBinding.b).setOnClickListener(new BottomToolsClickListener(this, 5));
                                                            ((Button) this.mViewBinding.e).setOnClickListener(new BottomToolsClickListener(this, 6));
                                                            ((Button) this.mViewBinding.d).setOnClickListener(new BottomToolsClickListener(this, 7));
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
        Resources resources = inflate.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_bottom_tools, container, false);
        return inflate;
    }
}
