/*
 * Shows the first introduction page from the introduction_welcome layout and plays a bundled raw
 * video in it. onViewCreated looks up six required views and stores them with the root in an h3_2
 * binding. It clips the video container to its outline, then loads the raw video into the
 * VideoView and starts it. The next button gets a ClickActionListener of mode 5 holding this
 * fragment. If a view is missing, setup ends with a NullPointerException naming it.
 */
package app.introduction;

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

import androidx.appcompat.widget.h3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.tortenia.removalfree.R;

import app.removal.ui.ClickActionListener;
import app.removal.ui.LoopingVideoListener;

public final class IntroductionWelcomeFragment extends Fragment {
    public static final int initialIndex;
    public h3_2 binding;

    static {
        initialIndex = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // viewGroup itself.
        return layoutInflater.inflate(R.layout.introduction_welcome, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View rootView = requireView();
        // id is set before each lookup so the exception names the first missing view. All six views
        // are required.
        int id = R.id.backgroundImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backgroundImageView);
        if (imageView != null) {
            id = R.id.video_view_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.video_view_container);
            if (frameLayout != null) {
                id = R.id.welcomeDetailTextView;
                TextView detailTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.welcomeDetailTextView);
                if (detailTextView != null) {
                    id = R.id.welcomeNextButton;
                    Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.welcomeNextButton);
                    if (button != null) {
                        id = R.id.welcomeTextView;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.welcomeTextView);
                        if (titleTextView != null) {
                            id = R.id.welcomeVideoView;
                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, R.id.welcomeVideoView);
                            if (videoView != null) {
                                // The root cast requires a ConstraintLayout at the layout's root,
                                // and the order of the six views decides which h3_2 field holds
                                // each.
                                h3_2 viewBinding = new h3_2((ConstraintLayout) rootView, imageView, frameLayout, detailTextView, button, titleTextView, videoView);
                                this.binding = viewBinding;
                                // Children of the container are then drawn only inside its outline
                                // instead of its full rectangular bounds.
                                frameLayout.setClipToOutline(true);
                                // Play the bundled raw intro video
                                Uri uri = Uri.parse("android.resource://" + requireActivity().getPackageName() + "/" + R.raw.welcome_video);
                                // The prepared listener is set before the URI so that it is
                                // already in place when the preparation started by setVideoURI
                                // completes.
                                videoView.setOnPreparedListener(new LoopingVideoListener(1));
                                videoView.setVideoURI(uri);
                                // start may be called before preparation finishes, because
                                // VideoView records the request and begins playback once the media
                                // is prepared.
                                videoView.start();
                                ((Button) this.binding.C).setOnClickListener(new ClickActionListener(5, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; if only the video view is absent, for example, id is
        // welcomeVideoView and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
