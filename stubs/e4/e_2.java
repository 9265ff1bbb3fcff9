// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated name e4.e_2; b = purchase token).
package e4;

public final class e_2 {
    public String b;

    public e_2(int unused) {
    }
}
