/*
 * Handles the result of a Play review task for IntroducitionWelcomeActivity. In mode 1, completion
 * is ignored. In every other mode it stores the task's ReviewInfo on the activity when the task
 * succeeded and null when it did not. Failures do nothing here.
 */
package app.introduction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity;

public final class ReviewRequestListener implements OnFailureListener, OnCompleteListener {
    public final int type;
    public final IntroducitionWelcomeActivity activity;

    public ReviewRequestListener(IntroducitionWelcomeActivity welcomeActivity, int type) {
        this.type = type;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 1:
                return;
            default:
                IntroducitionWelcomeActivity welcomeActivity = this.activity;
                // Keep the review info only when the request succeeded
                welcomeActivity.reviewInfo = task.isSuccessful() ? (ReviewInfo) task.getResult() : null;
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
    }
}
