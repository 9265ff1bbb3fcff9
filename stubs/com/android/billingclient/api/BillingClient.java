// Stand-in for Play Billing's BillingClient: here only its response codes.
package com.android.billingclient.api;

public abstract class BillingClient {
    /**
     * Lacks some of the codes Play Billing defines, such as ITEM_ALREADY_OWNED (7).
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
