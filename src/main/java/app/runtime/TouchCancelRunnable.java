/*
 * For any index other than 0, takes args as a TouchImageView and tells its path mask listener that
 * touching was cancelled. A view with no listener is left as it is.
 */
package app.runtime;

import app.pathmask.PathMaskSystemViewListener;

import com.tortenia.removalfree.touchview.TouchImageView;

/** Merged runnables; one tells the path mask listener that touching was cancelled. */
public final class TouchCancelRunnable implements Runnable {

  /**
   * Set at construction, it fixes the branch that every run takes.
   */
  public final int index;
  public final Object args;

  @Override
  public void run() {
    switch (index) {
      case 0: {
        EmptyDatabase database = (EmptyDatabase) args;
        throw null;
      }
      default: {
    TouchImageView view = (TouchImageView) this.args;
    PathMaskSystemViewListener listener = view.pathMaskListener;
    if (listener != null) {
      listener.onPathMaskSystemViewDidCancelTouching(view);
    }
          return;
        }
    }
  }

  public TouchCancelRunnable(int index, Object args) {
    this.index = index;
    this.args = args;
  }
}
