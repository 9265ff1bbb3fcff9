// Stand-in for Google Mobile Ads' RequestConfiguration (obfuscated p3.o_2): the child-directed tag a
// and the under-age-of-consent tag b, -1 when unspecified.
package p3;

public final class o_2 {
    public int a = -1;
    public int b = -1;
}
