// Stand-in for AppIntro's AppIntro activity (com.github.appintro, not served on Maven Central): the
// slides the subclass adds, shown one at a time above a bar of skip, next and done buttons, with the
// members the app calls. A slide stays attached once shown, as in the library's pager.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides change here only through the Next, Done and Skip buttons: there is no swiping, and Back
 * leaves the activity. In AppIntro, its pager also turns slides by swipe, and Back returns to the
 * previous slide until the first one.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private boolean skipButtonEnabled = true;
    private boolean buttonsEnabled = true;
    private final int containerId = View.generateViewId();
    private LinearLayout bar;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bar = new LinearLayout(this);
        skipButton = barButton("Skip", v -> onSkipPressed(currentSlide()));
        View space = new View(this);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        nextButton = barButton("Next", v -> goToNextSlide(false));
        doneButton = barButton("Done", v -> onDonePressed(currentSlide()));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateButtons();
    }

    private Button barButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button);
        return button;
    }

    protected void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (current < 0) {
            show(0);
        } else {
            updateButtons();
        }
    }

    /** Goes to the next slide; on the last one, as the done button does when isLastSlide. */
    protected void goToNextSlide(boolean isLastSlide) {
        if (isLastSlide) {
            onDonePressed(currentSlide());
        } else if (current < slides.size() - 1) {
            show(current + 1);
        }
    }

    private void show(int index) {
        Fragment old = currentSlide();
        Fragment next = slides.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (old != null) {
            transaction.hide(old);
        }
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(containerId, next);
        }
        transaction.commit();
        current = index;
        updateButtons();
        onSlideChanged(old, next);
    }

    private Fragment currentSlide() {
        return current < 0 ? null : slides.get(current);
    }

    private void updateButtons() {
        if (bar == null) {
            return;
        }
        boolean last = current == slides.size() - 1;
        bar.setVisibility(buttonsEnabled ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(skipButtonEnabled && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    protected void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Hides the system bars until the user swipes them in. */
    protected void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    protected void setSkipButtonEnabled(boolean enabled) {
        skipButtonEnabled = enabled;
        updateButtons();
    }

    /** Whether the bar of skip, next and done buttons shows at all. */
    protected void setButtonsEnabled(boolean enabled) {
        buttonsEnabled = enabled;
        updateButtons();
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }
}
