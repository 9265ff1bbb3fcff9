// Stand-in for Google Mobile Ads' background initialisation task (obfuscated w3.g2_2): runs the
// manager's initialisation on the executor it is given to.
package w3;

import android.content.Context;

public final class g2_2 implements Runnable {
    private final i2_2 manager;
    private final Context context;

    /**
     * kind is ignored in this stub.
     */
    public g2_2(i2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
