// Stand-in for Play Billing's purchase-query timeout task, which the code calls under the name
// androidx.appcompat.widget.j_2: when a query takes too long, the listener gets SERVICE_TIMEOUT
// and no purchases.
package androidx.appcompat.widget;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.q_2;
import com.google.android.gms.internal.play_billing.t0_2;

public final class j_2 implements Runnable {
    private final c_2 client;
    private final q_2 listener;

    public j_2(c_2 client, q_2 listener, int unused) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        com.android.billingclient.api.j_2 timeout = new com.android.billingclient.api.j_2(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
        client.u(24, 9, timeout);
        listener.d(timeout, t0_2.B);
    }
}
