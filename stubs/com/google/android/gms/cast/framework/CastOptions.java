// Stand-in for com.google.android.gms.cast.framework.CastOptions: the receiver application id
// (builder field a) and whether to resume saved sessions (c).
package com.google.android.gms.cast.framework;

public class CastOptions {
    public final String receiverApplicationId;
    public final boolean resumeSavedSession;

    CastOptions(Builder builder) {
        this.receiverApplicationId = builder.a;
        this.resumeSavedSession = builder.c;
    }

    public static class Builder {
        public String a;
        public boolean c;

        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
