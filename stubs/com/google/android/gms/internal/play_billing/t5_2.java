// Stand-in for the billing library's protobuf message info (obfuscated play_billing.t5_2).
package com.google.android.gms.internal.play_billing;

public interface t5_2 {
}
