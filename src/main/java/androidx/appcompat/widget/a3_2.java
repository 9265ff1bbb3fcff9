package androidx.appcompat.widget;

import android.view.View;

import app.introduction.IntroductionSubscriptionFragment;

/**
 * The app's merged Runnable lambdas, by kind. Kind 3 is SubApp's "ReplicateTokenWarmup" thread,
 * which reads the Replicate token once off the main thread. The token's source (the editor's
 * RemovalActivity.apiToken) is not in this branch, so kind 3 has nothing to read yet; the other
 * kinds come with their screens. Kind 9 shows the close button of the introduction's single-plan
 * slide once its delay is over.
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
                return;
            case 9:
                ((IntroductionSubscriptionFragment) target).mViewBinding.b.setVisibility(View.VISIBLE);
                return;
            default:
                throw new IllegalStateException("No runnable of kind " + kind);
        }
    }
}
