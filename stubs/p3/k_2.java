// Stand-in for Google Mobile Ads' LoadAdError (obfuscated p3.k_2): code a, message c.
package p3;

public final class k_2 {
    public final int a;
    public final String c;

    public k_2(int code, String message) {
        a = code;
        c = message;
    }
}
