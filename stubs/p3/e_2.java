// Stand-in for Google Mobile Ads' AdRequest (obfuscated p3.e_2), built from its builder
// (androidx.appcompat.widget.n_2).
package p3;

import androidx.appcompat.widget.n_2;

public final class e_2 {
    public final n_2 builder;

    public e_2(n_2 builder) {
        this.builder = builder;
    }
}
