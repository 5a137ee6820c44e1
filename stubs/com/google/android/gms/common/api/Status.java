// Stand-in for com.google.android.gms.common.api.Status: a status code and message; k is the
// resolution intent, if any.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    public final int code;
    public final String message;
    public final PendingIntent k;
    public final Object connectionResult;

    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.code = code;
        this.message = message;
        this.k = resolution;
        this.connectionResult = connectionResult;
    }

    public final int getStatusCode() {
        return this.code;
    }

    public final boolean isSuccess() {
        return this.code <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + this.code + ", message=" + this.message + "}";
    }
}
