/*
 * Shows the tutorial as a window with no title, full width and content height, over a transparent
 * background. onCreate inflates the layout and looks up the close button, image view and text
 * view, throwing if any is absent. It then wraps them in a ViewBindingHolder, sets the root as
 * content, loads an animated GIF into the image view with Glide and gives the holder's first view
 * a ClickActionListener.
 */
package com.tortenia.removalfree.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tortenia.removalfree.R;

import app.removal.ui.ClickActionListener;

import base.HostActivity;

import com.bumptech.glide.request.RequestOptions;

import binding.ViewBindingHolder;

import com.bumptech.glide.signature.AndroidResourceSignature;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialActivity extends HostActivity {
    /**
     * Passing 0 as both animation resources to overridePendingTransition turns off the enter and
     * exit animations.
     */
    public static final int NO_TRANSITION = 0;
    /**
     * Assigned once in onCreate. Each read below throws Kotlin's uninitialized-property exception
     * naming mViewBinding if it is still null.
     */
    public ViewBindingHolder binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, so nothing is attached yet; setContentView below attaches the
        // root.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_tutorial, null, false);
        // missingId always names the view about to be looked up, so the final exception reports
        // the first one absent. For example, if the close button exists but the image view does
        // not, the message names tutorialImageView.
        int missingId = R.id.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.closeButton);
        if (imageButton != null) {
            missingId = R.id.tutorialImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tutorialImageView);
            if (imageView != null) {
                missingId = R.id.tutorialTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tutorialTextView);
                if (textView != null) {
                    // 21 is the type tag stored in the holder, which the switch below reads to get
                    // the root back.
                    this.binding = new ViewBindingHolder((ConstraintLayout) inflate, imageButton, imageView, textView, 21);
                    // No title. It must be requested before setContentView.
                    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    ViewBindingHolder holder = this.binding;
                    if (holder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    ConstraintLayout root;
                    // Both branches cast the stored root to ConstraintLayout, which is the
                    // inflated view itself.
                    switch (holder.type) {
                        case 21:
                            root = (ConstraintLayout) holder.root;
                            break;
                        default:
                            root = (ConstraintLayout) holder.root;
                            break;
                    }
                    setContentView(root);
                    ViewBindingHolder holder2 = this.binding;
                    if (holder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    ImageView imageView2 = (ImageView) holder2.second;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "tutorialImageView");
                    RequestManager requestManager = Glide.with(this);
                    requestManager.getClass();
                    // asGif makes Glide decode R.drawable.removal_tutorial as an animated GIF
                    // rather than a still image.
                    RequestBuilder gifRequest = requestManager.asGif();
                    RequestBuilder request = gifRequest.load(R.drawable.removal_tutorial);
                    // The cache signature comes from the app's versionCode, so a new app version
                    // does not reuse entries cached under the old one.
                    // If package info cannot be read, a random UUID is used. Cached entries
                    // from earlier processes then never match.
                    // With putIfAbsent, concurrent callers settle on one key: the caller that
                    // loses the race adopts the stored key.
                    // uiMode & 48 keeps only the night-mode bits (UI_MODE_NIGHT_MASK, 0x30), so
                    // light and dark themes are cached separately.
                    request.apply(RequestOptions.signatureOf(AndroidResourceSignature.obtain(this))).into(imageView2);
                    ViewBindingHolder holder3 = this.binding;
                    if (holder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    holder3.first.setOnClickListener(new ClickActionListener(1, this));
                    // Full width, content height. The transparent background lets the screen
                    // behind show around the layout.
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setTitle(null) clears the window title, consistent with the FEATURE_NO_TITLE
                    // request.
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    getWindow().setTitle(null);
                    return;
                }
            }
        }
        // Reached only when a findChildViewById returned null; getResourceName turns missingId
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Also turns off the animation when the activity is paused by something other than back.
     */
    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION);
    }
}
