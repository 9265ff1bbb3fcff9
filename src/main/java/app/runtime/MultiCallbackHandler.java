/*
 * Handles task results. A successful completion logs its result, an unsuccessful one logs nothing,
 * and every failure goes to RemovalActivity.onReviewFlowError.
 */
package app.runtime;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.tortenia.removalfree.activities.RemovalActivity;

/** Generic redirect target for multiple library callback contracts. */
public final class MultiCallbackHandler
    implements OnCompleteListener, OnFailureListener {

  public MultiCallbackHandler() {}

  /**
   * The int is ignored, so both constructors make the same object.
   */
  public MultiCallbackHandler(int variant) {}

  @Override
  public void onComplete(Task result) {
    // A null task throws here before isSuccessful is read.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "task");
    if (result.isSuccessful()) {
      Log.d("MainActivity", "Config params updated: " + result.getResult());
    }
  }

  @Override
  public void onFailure(Exception error) {
    RemovalActivity.onReviewFlowError(error);
  }
}
