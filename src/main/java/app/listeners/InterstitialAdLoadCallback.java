/*
 * Records the result of an interstitial ad load in MainActivity.interstitialAd. A loaded ad is
 * stored there. A failure logs the error message and clears the field, so no earlier ad stays set.
 */
package app.listeners;

import android.util.Log;

import com.tortenia.removalfree.activities.MainActivity;

import adcore.AdLoadError;
import interstitial.AdLoadListener;
import interstitial.LoadedInterstitial;

public final class InterstitialAdLoadCallback extends AdLoadListener {
    public final MainActivity activity;

    public InterstitialAdLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed(AdLoadError error) {
        Log.d("MainActivity", error.message);
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object loaded) {
        // The loaded object is cast to LoadedInterstitial, so any other type throws
        // ClassCastException.
        LoadedInterstitial interstitialAd = (LoadedInterstitial) loaded;
        Log.d("MainActivity", "Ad was loaded.");
        this.activity.interstitialAd = interstitialAd;
    }
}
