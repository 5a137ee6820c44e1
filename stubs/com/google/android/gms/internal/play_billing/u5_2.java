// Stand-in for the billing library's protobuf message info factory (obfuscated
// play_billing.u5_2).
package com.google.android.gms.internal.play_billing;

public interface u5_2 {
    t5_2 a(Class cls);

    boolean b(Class cls);
}
