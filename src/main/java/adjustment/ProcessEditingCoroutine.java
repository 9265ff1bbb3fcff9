/*
 * Finishes a processing step on the filters fragment. If the fragment is not added, it returns at
 * once. Otherwise it hides progress on the activity, shows or hides the premium banner according
 * to showPremium, and hands the fragment's mResultBitmap to editingListener. c builds a fresh
 * instance through e and runs g on it, and g returns j_2.a on both paths.
 */
package adjustment;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.RemovalActivity;
import com.tortenia.removalfree.views.RemovalPremiumView;

import callbacks.EditingListener;

import app.encoding.c_2;
import ea.j_2;
import ha.e_2;
import ia.a_2;
import app.coroutines.f_2;
import oa.o_2;

import w6.l0_2;

public final class ProcessEditingCoroutine extends f_2 implements o_2 {

    public final FiltersFragment fragment;
    public final RemovalActivity activity;

    public ProcessEditingCoroutine(FiltersFragment fragment, RemovalActivity activity, e_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object c(Object coroutineScope, Object continuation) {
        return ((ProcessEditingCoroutine) e(coroutineScope, (e_2) continuation))
                .g(j_2.a);
    }

    @Override
    public final e_2 e(Object obj, e_2 continuation) {
        return new ProcessEditingCoroutine(this.fragment, this.activity, continuation);
    }

    @Override
    public final Object g(Object suspendedResult) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c_2.i0(suspendedResult);

        FiltersFragment fragment = this.fragment;
        // The early return skips every view change and the listener call.
        if (!fragment.isAdded()) {
            return j_2.a;
        }

        int defaultFilterType = FiltersFragment.DEFAULT_FILTER_TYPE;
        int visibility;
        View premiumView;

        fragment.hideProgress(this.activity);

        if (fragment.showPremium) {
            RemovalPremiumView view = this.activity.getMViewBinding().premiumView;
            // The texts are bound before setVisibility below, so they are in place when the banner
            // appears.
            String premiumTitle = fragment.getString(R.string.ORPremiumFilterTitle);
            String premiumDetail = fragment.getString(R.string.ORPremiumFilterDetail);
            RemovalPremiumView.bindPremiumTexts(view, premiumTitle, premiumDetail);

            premiumView = this.activity.getMViewBinding().premiumView;
            visibility = 0;
        } else {
            premiumView = this.activity.getMViewBinding().premiumView;
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, and an invisible banner still keeps its
            // layout space, unlike GONE.
            visibility = 4;
        }

        premiumView.setVisibility(visibility);

        EditingListener editingListener = fragment.editingListener;
        if (editingListener != null) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            // The listener is called only when set, and a null mResultBitmap then throws before
            // the call is made.
            Bitmap bitmap = fragment.mResultBitmap;
            if (bitmap == null) {
                l0_2.I("mResultBitmap");
                throw null;
            }
            editingListener.didProcessEditingWithImage(fragmentActivity, bitmap);
        }

        return j_2.a;
    }
}
