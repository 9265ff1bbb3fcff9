// Stand-in for Play Billing's purchase query task (obfuscated name x_2): reads the owned purchases of
// one type and hands them to the listener on the client's handler.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public final class x_2 implements Callable<Void> {
    private final c_2 client;
    private final String productType;
    private final q_2 listener;

    public x_2(c_2 client, String productType, q_2 listener, int unused) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<Purchase> owned = client.purchases(productType);
        client.s().post(() -> listener.d(j0_2.a, owned));
        return null;
    }
}
