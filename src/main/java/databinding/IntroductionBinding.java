/*
 * Holds the introduction screen's views as final fields, filled in one constructor call by whoever
 * inflated the layout; it finds and checks nothing itself. The fields are four benefit images, a
 * close button, a video and three plan choices: weekly and monthly each pair a button with a text
 * view, and unlimited has a button only.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout activity_introduction. */
public final class IntroductionBinding {
    public final ConstraintLayout rootView;
    public final ImageView benifitsImageView1;
    public final ImageView benifitsImageView2;
    public final ImageView benifitsImageView3;
    public final ImageView benifitsImageView4;
    public final ImageButton closeImageButton;
    public final Button monthlyButton;
    public final TextView monthlyTextView;
    public final Button unlimitedButton;
    public final VideoView videoView;
    public final Button weeklyButton;
    public final TextView weeklyTextView;

    /**
     * Arguments come in the fields' order, and many share a type, so a swapped pair compiles
     * without complaint and shows up only on screen.
     */
    public IntroductionBinding(ConstraintLayout rootView, ImageView benifitsImageView1, ImageView benifitsImageView2,
            ImageView benifitsImageView3, ImageView benifitsImageView4, ImageButton closeImageButton, Button monthlyButton,
            TextView monthlyTextView, Button unlimitedButton, VideoView videoView, Button weeklyButton, TextView weeklyTextView) {
        this.rootView = rootView;
        this.benifitsImageView1 = benifitsImageView1;
        this.benifitsImageView2 = benifitsImageView2;
        this.benifitsImageView3 = benifitsImageView3;
        this.benifitsImageView4 = benifitsImageView4;
        this.closeImageButton = closeImageButton;
        this.monthlyButton = monthlyButton;
        this.monthlyTextView = monthlyTextView;
        this.unlimitedButton = unlimitedButton;
        this.videoView = videoView;
        this.weeklyButton = weeklyButton;
        this.weeklyTextView = weeklyTextView;
    }
}
