/*
 * Picks one of two jobs by index. For any index other than 0, it takes args as the RemovalActivity
 * and variant as the FilterFragment. It ends the activity's busy state and then passes the
 * fragment's filtered image to the fragment's edit callback, so the callback finds the screen
 * already usable.
 */
package app.runtime;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import com.tortenia.removalfree.activities.RemovalActivity;

import app.adjustment.FilterFragment;
import app.callbacks.EditCallback;

/** Merged runnables; one hides the progress indicator and hands the result image to the edit callback. */
public final class ActivityResultRunnable implements Runnable {

  public final int index;
  public final Object args;
  /**
   * Only the non-zero branch reads this field, and there it must be a FilterFragment or the cast
   * fails.
   */
  public final Object variant;

  @Override
  public void run() {
    switch (index) {
      case 0: {
        EmptyDatabase database = (EmptyDatabase) args;
        throw null;
      }
      default: {
    RemovalActivity removalActivity = (RemovalActivity) this.args;
    FilterFragment effectFragment = (FilterFragment) this.variant;
    // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again.
    removalActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    removalActivity.getMViewBinding().progressBar.setIndeterminateMode(false);
    removalActivity.getMViewBinding().progressBar.setVisibility(View.GONE);
    EditCallback editCallback = effectFragment.editCallback;
    if (editCallback != null) {
      androidx.fragment.app.FragmentActivity activity = effectFragment.getActivity();
      Bitmap bitmap = effectFragment.filteredImage;
      // A missing filtered image ends run with a throw, so the callback is never given null.
      if (bitmap == null) {
        fb.g_2.k("mResultBitmap");
        throw null;
      }
      editCallback.didProcessEditingWithImage(activity, bitmap);
    }
          return;
        }
    }
  }

  public ActivityResultRunnable(int index, Object args, Object variant) {
    this.index = index;
    this.args = args;
    this.variant = variant;
  }
}
