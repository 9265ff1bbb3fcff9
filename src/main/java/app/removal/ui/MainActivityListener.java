/*
 * Serves the main activity in two roles: as an observer of purchase lists and as the completion
 * callback for fetching a registration token. For purchases, a null list is ignored and an empty
 * list records that no valid subscription exists. Every non-null list is then handed, with the
 * activity's billing lifecycle, to em.N. For the token the only effect is logging: a warning on
 * failure, or a debug line built from the token on success.
 */
package app.removal.ui;

import android.content.SharedPreferences;
import android.util.Log;

import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.ads.em;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.MainActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityListener implements androidx.lifecycle.Observer, OnCompleteListener<String> {
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = MainActivity.DEFAULT_FLAGS;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null update leaves preferences untouched and skips em.N entirely.
        if (list != null) {
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("MyPreferences", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Only an empty list writes and applies the preference; a non-empty list leaves the
            // stored flag as it is here.
            if (list.isEmpty()) {
                edit.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
                edit.apply();
            }
            // Reached for empty and non-empty lists alike. If the billing lifecycle field was
            // never set, an UninitializedPropertyAccessException is thrown instead.
            BillingClientLifecycle billingClientLifecycle = mainActivity.billingClientLifecycle;
            if (billingClientLifecycle != null) {
                em.N(mainActivity, list, billingClientLifecycle);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingClientLifecycle");
                throw null;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure the exception is logged and the task result is never read.
        if (!task.isSuccessful()) {
            Log.w("MainActivity", "Fetching FCM registration token failed", task.getException());
            return;
        }
        String string = mainActivity.getString(R.string.msg_token_fmt, (String) task.getResult());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Log.d("MainActivity", string);
    }
}
