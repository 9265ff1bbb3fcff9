/*
 * Shared click handler whose action is picked by switchId, with param holding the object that
 * branch acts on. Id 0 treats param as an IntroductionActivity and forwards the click to its back
 * handling. Any other id treats param as a FilterIntroFragment and flips its before/after preview.
 * The toggle keeps its state in the fragment's hasSelectedPlan flag, so every listener built on
 * the same fragment shares one state.
 */
package app.listeners;

import android.view.View;

import introduction.FilterIntroFragment;
import databinding.FilterIntroBinding;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.IntroductionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackOrToggleClickListener implements View.OnClickListener {
    /* id=0 -> IntroductionActivity.onBackPressed
       id=1 -> FilterIntroFragment before/after image toggle */
    public final int switchId;
    /**
     * Cast in onClick to the type the switchId branch expects; a mismatched pair fails with
     * ClassCastException only at click time.
     */
    public final Object param;

    public BackOrToggleClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                IntroductionActivity act = (IntroductionActivity) param;
                Intrinsics.checkNotNullParameter(act, "this$0");
                act.onBackPressed();
                break;
            default:
                FilterIntroFragment f = (FilterIntroFragment) param;
                Intrinsics.checkNotNullParameter(f, "this$0");
                float alpha;
                // Each click flips the flag. True becomes false and shows the before image at full
                // alpha; false becomes true and shows the after image, with the clicked view at
                // alpha 0.75.
                if (f.hasSelectedPlan) {
                    f.hasSelectedPlan = false;
                    FilterIntroBinding bind = f.binding;
                    if (bind == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    bind.filterImage.setImageResource(R.drawable.filter_before);
                    alpha = 1.0f;
                } else {
                    f.hasSelectedPlan = true;
                    FilterIntroBinding b2 = f.binding;
                    if (b2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    b2.filterImage.setImageResource(R.drawable.filter_after);
                    alpha = 0.75f;
                }
                view.setAlpha(alpha);
                break;
        }
    }
}
