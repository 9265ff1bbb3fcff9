// Stand-in for Google Mobile Ads' request configuration parcel (obfuscated w3.t2_2): the two tags of
// a RequestConfiguration (p3.o_2), as the settings service receives them.
package w3;

public final class t2_2 {
    public final int a;
    public final int b;

    public t2_2(p3.o_2 configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
