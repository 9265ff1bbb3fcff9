// Stand-in for Google Mobile Ads' AdView (obfuscated p3.h_2): the banner's container. Nothing loads
// an ad into it (no ad network here), so it stays empty.
package p3;

import android.content.Context;
import android.widget.FrameLayout;

public final class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }
}
