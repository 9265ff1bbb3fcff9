/*
 * For any index other than 0, builds a balloon holding the rotate tip text for the crop-rotate
 * fragment. It then shows the balloon on the sub-toolbar's recycler view through a posted
 * BalloonShowRunnable.
 */
package app.runtime;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;
import com.tortenia.removalfree.R;

import app.adjustment.CropRotateFragment;
import app.databinding.CropRotateBinding;
import app.tips.BalloonShowRunnable;

/** Merged runnables; one shows the rotate tip balloon on the editor toolbar. */
public final class TipRunnable implements Runnable {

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
    CropRotateFragment mCropRotateFragment = (CropRotateFragment) this.args;
    mCropRotateFragment.getClass();
    // requireContext throws IllegalStateException when the fragment is not attached, so this must
    // run while the fragment is attached.
    Context context = mCropRotateFragment.requireContext();
    fb.g_2.d(context, "requireContext()");
    Balloon.Builder builder = new Balloon.Builder(context);
    builder.d();
    builder.c();
    builder.q = 0.9f;
    String string = mCropRotateFragment.getString(R.string.OREditorRotateTips);
    fb.g_2.d(string, "getString(R.string.OREditorRotateTips)");
    builder.m = string;
    builder.b();
    builder.v = 3000L;
    builder.u = true;
    Balloon balloon = builder.build();
    CropRotateBinding cropRotateBinding = mCropRotateFragment.viewBinding;
    // An unset view binding ends run with a throw after the balloon is built, so that balloon is
    // never shown.
    if (cropRotateBinding == null) {
      fb.g_2.k("mViewBinding");
      throw null;
    }
    RecyclerView recyclerView = cropRotateBinding.editSubToolbarRecyclerView;
    fb.g_2.d(recyclerView, "mViewBinding.editSubToolbarRecyclerView");
    // Posting defers the show to a later pass of the main thread's queue instead of showing the
    // balloon inside run.
    recyclerView.post(new BalloonShowRunnable(recyclerView, balloon));
          return;
        }
    }
  }

  public TipRunnable(int index, Object args) {
    this.index = index;
    this.args = args;
  }
}
