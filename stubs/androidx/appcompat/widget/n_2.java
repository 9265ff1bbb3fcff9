// Stand-in for Google Mobile Ads' AdRequest.Builder, which the obfuscated code names
// androidx.appcompat.widget.n_2 (kind 22). MainActivity sets nothing on it.
package androidx.appcompat.widget;

public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
