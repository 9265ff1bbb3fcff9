/*
 * Callback object whose target is cast to a different type depending on which interface method
 * runs. b stores a review result on an IntroducitionWelcomeActivity, and accept shows a save-error
 * toast from an EditorFragment.
 */
package introduction;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity;

import editor.EditorFragment;
import fb.g_2;
import i7.a_2;
import da.c_2;

public final class ReviewRequestCallback implements a_2, c_2 {

    public final Object target;

    public ReviewRequestCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void b(Task request) {
        // target must be an IntroducitionWelcomeActivity when b is called; any other type throws
        // ClassCastException here.
        IntroducitionWelcomeActivity this$0 = (IntroducitionWelcomeActivity) target;
        g_2.e(this$0, "this$0");
        g_2.e(request, "request");
        // reviewInfo is set from request.d() only when request.f() is true; otherwise it is set to
        // null.
        this$0.reviewInfo = request.f() ? (ReviewInfo) request.d() : null;
    }

    @Override
    public final void accept(Object throwable) {
        // When accept is called, target must be an EditorFragment. The throwable argument is not
        // inspected, and the toast shows the save-error string briefly.
        Fragment this$0 = (EditorFragment) target;

        Toast.makeText(this$0.getActivity(), R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
    }
}
