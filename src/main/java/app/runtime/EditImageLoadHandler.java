/*
 * Wraps one object and reads it as a different type in each callback. run treats it as a loading
 * controller whose dialog it dismisses, and apply treats it as SQL text handed to the database.
 * accept treats it as the activity that shows a load-error toast and logs the message, and d
 * treats it as a request whose b.c receives null. Only the method that matches the wrapped
 * object's type can run without a ClassCastException.
 */
package app.runtime;

import android.util.Log;
import android.widget.Toast;

import app.loading.LoadingController;

import com.tortenia.removalfree.R;

import i8.x0_2;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/** Merged callbacks: dismisses a dialog, runs SQL, reports an image load error and completes a pending task. */
public final class EditImageLoadHandler implements n.a_2, x5.d_2, da.c_2, da.a_2 {

  public final Object editImageActivity;

  public EditImageLoadHandler(Object editImageActivity) {
    this.editImageActivity = editImageActivity;
  }

  @Override
  public void run() {
    ((LoadingController) editImageActivity).loadingDialog.dismiss();
  }

  @Override
  public Object apply(Object database) {
    String sql = (String) editImageActivity;
    ((j1.b_2) database).h(sql);
    return null;
  }

  @Override
  public void accept(Object error) {
    EditImageActivity activity = (EditImageActivity) editImageActivity;
    Throwable throwable = (Throwable) error;
    Toast.makeText(activity, R.string.iamutkarshtiwari_github_io_ananas_load_error, Toast.LENGTH_SHORT).show();
    Log.wtf("Error", throwable.getMessage());
  }

  @Override
  public void d(x5.i_2 result) {
    x0_2.a_2 request = (x0_2.a_2) editImageActivity;
    request.b.c(null);
  }
}
