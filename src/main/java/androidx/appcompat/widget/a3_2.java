package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.introduction.IntroductionSubscriptionFragment;

import com.tortenia.removalfree.activities.RemovalActivity;
import com.tortenia.removalfree.views.PromptEditorOverlayView;

/**
 * The app's merged Runnable lambdas, by kind. Kind 3 is SubApp's "ReplicateTokenWarmup" thread,
 * which reads the Replicate token setting once off the main thread, so its preferences file is
 * loaded before the editor asks for it; the other kinds come with their screens. Kind 9 shows the
 * close button of the introduction's single-plan slide once its delay is over.
 */
public final class a3_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a3_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                RemovalActivity.apiToken((Context) target);
                return;
            case 9:
                ((IntroductionSubscriptionFragment) target).mViewBinding.b.setVisibility(View.VISIBLE);
                return;
            case 10: {
                // The prompt editor's field takes the focus and opens the keyboard.
                View field = (View) ((PromptEditorOverlayView) target).binding.h;
                field.requestFocus();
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
}
