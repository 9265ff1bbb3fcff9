// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated z3.a_2): a(...) loads one, b(activity)
// shows it. No ad network is reached: a well-formed ad unit id loads a local full-screen ad (a
// dialog naming the ad unit, closed by a tap or Back); an id that isn't one fails with code 1.
package z3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public final class a_2 {
    public final String adUnitId;
    public boolean shown;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request is ignored in this stub; only the ad unit id's format decides success.
     */
    public static void a(Context context, String adUnitId, p3.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                callback.R(new p3.k_2(1, "Invalid ad unit id: " + adUnitId));
            } else {
                callback.S(new a_2(adUnitId));
            }
        });
    }

    public void b(Activity activity) {
        // A second show only logs a warning here, while the library reports it through the ad's
        // full-screen content callback.
        if (shown) {
            Log.w("Ads", "The interstitial has already been shown.");
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setText("Ad\n" + adUnitId);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.show();
    }
}
