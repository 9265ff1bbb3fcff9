/*
 * Ad-load callback that keeps MainActivity.interstitialAd current: R logs the error's c field and
 * clears the ad, so a failed load leaves nothing behind, while S stores the newly loaded ad.
 */
package app.removal.ui;

import android.util.Log;

import com.tortenia.removalfree.activities.MainActivity;

public final class MainActivityAdCallback extends z3.b_2 {
    public final MainActivity activity;

    public MainActivityAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void R(p3.k_2 error) {
        MainActivity mainActivity = this.activity;
        Log.d("MainActivity", (String) error.c);
        mainActivity.interstitialAd = null;
    }

    @Override
    public final void S(Object obj) {
        z3.a_2 ad = (z3.a_2) obj;
        MainActivity mainActivity = this.activity;
        Log.d("MainActivity", "Ad was loaded.");
        mainActivity.interstitialAd = ad;
    }
}
