// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated z3.b_2):
// R(error) when loading fails, S(ad) with the loaded InterstitialAd (z3.a_2).
package z3;

public abstract class b_2 {
    public void R(p3.k_2 error) {
    }

    public void S(Object ad) {
    }
}
