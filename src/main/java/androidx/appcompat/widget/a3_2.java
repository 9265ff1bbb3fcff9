/*
 * Runs one small task per kind and casts target to the type that kind needs. A target of the wrong
 * type throws ClassCastException, and an unlisted kind throws IllegalStateException. Kinds 6 and 7
 * differ only in the fragment, list and tip text they hand to showTip, which builds the balloon
 * and posts its display to the anchor view. Kind 10 moves focus to the field before asking for the
 * keyboard, because the keyboard is shown for the focused view.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.skydoves.balloon.Balloon;

import adjustment.FiltersFragment;
import adjustment.PhotoFrameFragment;

import app.introduction.IntroductionSubscriptionFragment;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.RemovalActivity;
import com.tortenia.removalfree.views.PromptEditorOverlayView;

/**
 * The app's merged Runnable lambdas, by kind. Kind 3 is SubApp's "ReplicateTokenWarmup" thread,
 * which reads the Replicate token setting once off the main thread, so its preferences file is
 * loaded before the editor asks for it; the other kinds come with their screens. Kind 9 shows the
 * close button of the introduction's single-plan slide once its delay is over. Kinds 6 and 7 show
 * the one-time tips of the filters and frames screens over their lists.
 */
public final class a3_2 implements Runnable {
    /**
     * Chooses the branch of run() and stays fixed for the object's life.
     */
    public final int kind;
    /**
     * Typed Object so that one class serves every kind; run() casts it.
     */
    public final Object target;

    public a3_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The returned token is discarded.
                RemovalActivity.apiToken((Context) target);
                return;
            case 6: {
                FiltersFragment fragment = (FiltersFragment) target;
                showTip(fragment.mViewBinding.filtersRecyclerView, fragment.getString(R.string.ORFiltersTips));
                return;
            }
            case 7: {
                PhotoFrameFragment fragment = (PhotoFrameFragment) target;
                showTip(fragment.viewBinding.filtersRecyclerView, fragment.getString(R.string.ORPhotoFrameTips));
                return;
            }
            case 9:
                ((IntroductionSubscriptionFragment) target).mViewBinding.b.setVisibility(View.VISIBLE);
                return;
            case 10: {
                // The prompt editor's field takes the focus and opens the keyboard.
                View field = ((PromptEditorOverlayView) target).binding.promptEditText;
                field.requestFocus();
                // getSystemService may return null, and the keyboard request is skipped in that
                // case.
                InputMethodManager keyboard = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null) {
                    keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            default:
                throw new IllegalStateException("No runnable of kind " + kind);
        }
    }

    /** A balloon with text over anchor, gone after three seconds or a tap outside. */
    private static void showTip(View anchor, String text) {
        // setWidthRatio(0.9f) makes the balloon 90 percent of the screen width, and the arrow sits
        // at its middle (0.5).
        Balloon balloon = new Balloon.Builder(anchor.getContext())
                .setArrowSize(10)
                .setArrowPosition(0.5f)
                .setWidthRatio(0.9f)
                .setText(text)
                .setTextColorResource(R.color.editor_text)
                .setAutoDismissDuration(3000L)
                .setDismissWhenTouchOutside(true)
                .build();
        // Display is posted to the anchor's message queue, so it happens after run() returns and
        // after any work already queued for that view.
        anchor.post(() -> balloon.showAlignTop(anchor));
    }
}
