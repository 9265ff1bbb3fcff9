// Stand-in for Play Billing's BillingResult (obfuscated name j_2): a response code and a debug message.
package com.android.billingclient.api;

public final class j_2 {
    public final int a;
    public final String b;

    public j_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }

    public String getDebugMessage() {
        return b;
    }
}
