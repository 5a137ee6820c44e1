// Stand-in for the billing library's future whose fields are updated atomically (obfuscated
// play_billing.g2_2).
package com.google.android.gms.internal.play_billing;

public class g2_2 {
    public volatile Object value;
    public volatile Object listeners;
    public volatile Object waiters;
}
