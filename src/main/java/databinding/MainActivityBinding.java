/*
 * Carries the main screen's views as final fields, set once by the constructor from views the
 * caller has already found; nothing is looked up or checked here. Camera and gallery each have two
 * entry points, a Button and an ImageButton. There are also the logo, the premium card with its
 * button, the settings button and the welcome sign.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortenia.removalfree.views.WelcomeSignView;

/** The views of activity_main that MainActivity uses, as it looks them up. */
public final class MainActivityBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adViewContainer;
    public final Button buttonCamera;
    public final Button buttonPhoto;
    public final ImageButton cameraImageButton;
    public final ImageView logoImageView;
    public final ImageButton photoImageButton;
    public final Button premiumEntryButton;
    public final ConstraintLayout premiumEntryCard;
    public final ImageButton settingsButton;
    public final WelcomeSignView signView;

    /**
     * Parameters follow the field order, and several share a type, so a swapped argument compiles
     * and shows only at runtime.
     */
    public MainActivityBinding(ConstraintLayout rootView, FrameLayout adViewContainer, Button buttonCamera,
            Button buttonPhoto, ImageButton cameraImageButton, ImageView logoImageView, ImageButton photoImageButton,
            Button premiumEntryButton, ConstraintLayout premiumEntryCard, ImageButton settingsButton,
            WelcomeSignView signView) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.buttonCamera = buttonCamera;
        this.buttonPhoto = buttonPhoto;
        this.cameraImageButton = cameraImageButton;
        this.logoImageView = logoImageView;
        this.photoImageButton = photoImageButton;
        this.premiumEntryButton = premiumEntryButton;
        this.premiumEntryCard = premiumEntryCard;
        this.settingsButton = settingsButton;
        this.signView = signView;
    }
}
