// Stand-in for com.android.billingclient.api.BillingResult (obfuscated a_2): a response code (a)
// and a debug message (b).
package com.android.billingclient.api;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
