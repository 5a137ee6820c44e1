// Stand-in for com.android.billingclient.api.BillingResults (obfuscated b_2): the results that the
// billing stand-in gives.
package com.android.billingclient.api;

public final class b_2 {
    private b_2() {
    }

    /** Service disconnected. */
    public static final a_2 l = new a_2(-1, "Service disconnected.");
    /** Billing unavailable: there is no store here. */
    public static final a_2 UNAVAILABLE = new a_2(3, "Billing service unavailable on device.");
    public static final a_2 OK = new a_2(0, "");
}
