/*
 * Sets up the welcome page of the introduction. onCreateView inflates the introduction_welcome
 * layout. onViewCreated looks up six views in a fixed order and builds an sm1 from them together
 * with the root layout. It then clips the video container to its outline and starts a looping
 * video from a packaged resource. Finally it attaches an UnlimitedPurchaseOrNextClickListener to
 * the next button. A missing view stops setup with a NullPointerException that names it.
 */
package introduction;

import a7.z0;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ads.core.sm1;
import app.listeners.UnlimitedPurchaseOrNextClickListener;

import com.tortenia.removalfree.R;

import fb.g_2;

import java.util.LinkedHashMap;

public final class WelcomeIntroFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public LinkedHashMap pendingViews;
    /**
     * Null until onViewCreated has found all six views; each read below checks for null and throws
     * if it is missing.
     */
    public sm1 binding;

    public WelcomeIntroFragment() {
        super();
        pendingViews = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_2.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the view to container.
        return inflater.inflate(R.layout.introduction_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g_2.e(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View mainView = requireView();

        // id tracks the view currently being looked up. If any lookup returns null, control falls
        // through to the exception with id naming that view: a missing welcomeVideoView, for
        // example, leaves id as R.id.welcomeVideoView.
        int id = R.id.backgroundImageView;
        ImageView imageView = (ImageView) z0.e(mainView, R.id.backgroundImageView);

        if (imageView != null) {
            id = R.id.video_view_container;
            FrameLayout videoContainer = (FrameLayout) z0.e(mainView, R.id.video_view_container);

            if (videoContainer != null) {
                id = R.id.welcomeDetailTextView;
                TextView detail = (TextView) z0.e(mainView, R.id.welcomeDetailTextView);

                if (detail != null) {
                    id = R.id.welcomeNextButton;
                    Button button = (Button) z0.e(mainView, R.id.welcomeNextButton);

                    if (button != null) {
                        id = R.id.welcomeTextView;
                        TextView textView = (TextView) z0.e(mainView, R.id.welcomeTextView);

                        if (textView != null) {
                            id = R.id.welcomeVideoView;
                            VideoView videoView = (VideoView) z0.e(mainView, R.id.welcomeVideoView);

                            if (videoView != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                ConstraintLayout rootView = (ConstraintLayout) mainView;

                                binding = new sm1(rootView, imageView, videoContainer, detail, button, textView, videoView);

                                // Limits drawing of the container to its outline, so the video
                                // does not show beyond that shape.
                                videoContainer.setClipToOutline(true);
                                sm1 binding = this.binding;

                                if (binding != null) {
                                    // The value read from the binding is cast to VideoView; the
                                    // playback calls below depend on that type.
                                    VideoView mainVideoView = (VideoView) binding.g;
                                    g_2.d(mainVideoView, "mViewBinding.welcomeVideoView");

                                    Uri videoUri = Uri.parse("android.resource://" + requireActivity().getPackageName() + "/2131755011");
                                    // The listener is set before setVideoURI so it is already in
                                    // place when preparation completes; once prepared, the player
                                    // loops and crops the video to fill the view.
                                    mainVideoView.setOnPreparedListener(new LoopingVideoPreparedListener());
                                    mainVideoView.setVideoURI(videoUri);
                                    // VideoView accepts start before preparation finishes and
                                    // begins playback as soon as the video is prepared.
                                    mainVideoView.start();

                                    binding = this.binding;

                                    if (binding != null) {
                                        // The value read from the binding is cast to Button, and
                                        // this is the view that receives the click listener.
                                        Button nextButton = (Button) binding.e;
                                        // The 1 selects which action UnlimitedPurchaseOrNextClickListener
                                        // performs for this page.
                                        nextButton.setOnClickListener(new UnlimitedPurchaseOrNextClickListener(1, this));
                                        return;
                                    } else {
                                        g_2.k("mViewBinding");
                                        throw null;
                                    }
                                } else {
                                    g_2.k("mViewBinding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id of the missing view into its package:type/name form
        // for the message.
        String resourceName = mainView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has released the view and empties pendingViews.
        pendingViews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
