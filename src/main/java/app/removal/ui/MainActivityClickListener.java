/*
 * Dispatches MainActivity button clicks by action code. Codes 0 and 2 open the camera, first
 * requesting CAMERA permission if it is denied. Codes 1 and 3 open the gallery, 4 opens settings,
 * and 5 and 6 open the subscription screen. Any other code runs the daily sign-in, which stores a
 * per-date boolean and a coin balance in the "MyPreferences" file. That file is shared with the
 * other screens that read it.
 */
package app.removal.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.activities.SettingsActivity;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import databinding.MainActivityBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // When denied, a permission request is sent with the capture request code and the
                // camera is not opened in this branch.
                if (mainActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    mainActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, mainActivity.getCaptureImageRequestCode());
                    return;
                } else {
                    mainActivity.openCamera();
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openGallery();
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (mainActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    mainActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, mainActivity.getCaptureImageRequestCode());
                    return;
                } else {
                    mainActivity.openCamera();
                    return;
                }
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.openGallery();
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SubscriptionActivity.class));
                return;
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SubscriptionActivity.class));
                return;
            }
            default: {
                // Daily sign-in: marks today as signed and awards a coin while the balance is below 50.
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The date string itself is the preference key, so each calendar date gets its own
                // flag, and a date once set stays true.
                String currentDate = MainActivity.getCurrentDate();
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                boolean signedToday = sharedPreferences.getBoolean(currentDate, false);
                // A missing balance reads as 10 coins.
                int coins = sharedPreferences.getInt("PREFERENCE_LOCAL_COINS", 10);
                // When already signed, only a dialog is shown and nothing is written, but the coin
                // text below is still refreshed with the stored value.
                if (signedToday) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(mainActivity.getString(R.string.ORAlreadySignedTitle));
                    builder.setMessage(mainActivity.getString(R.string.ORAlreadySignedDetail));
                    builder.setPositiveButton(mainActivity.getString(R.string.OROK), new MainDialogClickListener(mainActivity, 2));
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                    dialog.show();
                } else {
                    // Each read of viewBinding is checked separately and throws if it is not yet
                    // set.
                    MainActivityBinding binding = mainActivity.viewBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    binding.signView.getSignTextView().setText(mainActivity.getString(R.string.ORSigned));
                    MainActivityBinding backgroundBinding = mainActivity.viewBinding;
                    if (backgroundBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                        throw null;
                    }
                    Drawable drawable = mainActivity.getDrawable(R.drawable.sign_disabled);
                    backgroundBinding.signView.setBackground(drawable);
                    // Today is marked as signed before the coin check, so the sign-in counts even
                    // when no coin is awarded.
                    edit.putBoolean(currentDate, true);
                    edit.apply();
                    // The cap: 49 becomes 50 with a coin; at 50 or more, the day is marked but the
                    // balance is unchanged.
                    if (coins >= 50) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(mainActivity.getString(R.string.OREnoughCoinsTitle));
                        builder.setMessage(mainActivity.getString(R.string.OREnoughCoinsDetail));
                        builder.setPositiveButton(mainActivity.getString(R.string.OROK), new MainDialogClickListener(mainActivity, 3));
                        Dialog dialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.show();
                    } else {
                        coins++;
                        edit.putInt("PREFERENCE_LOCAL_COINS", coins);
                        // A second apply on the same editor commits the new balance after the date
                        // flag.
                        edit.apply();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(mainActivity.getString(R.string.ORGetCoinsTitle));
                        builder.setMessage(mainActivity.getString(R.string.ORGetCoinsDetail));
                        builder.setPositiveButton(mainActivity.getString(R.string.OROK), new MainDialogClickListener(mainActivity, 4));
                        Dialog dialog = builder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.show();
                    }
                }
                // Shows the balance after this click, for example "11 Coins" after an award from
                // 10, or "50 Coins" at the cap.
                String coinsText = String.format("%d Coins", Integer.valueOf(coins));
                MainActivityBinding binding = mainActivity.viewBinding;
                if (binding != null) {
                    binding.signView.getCoinsTextView().setText(coinsText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
            }
        }
    }

    public MainActivityClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
