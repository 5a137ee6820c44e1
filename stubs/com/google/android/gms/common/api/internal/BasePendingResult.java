// Stand-in for com.google.android.gms.common.api.internal.BasePendingResult: a result that is set
// once; c(status) fails it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult<R> {
    public R result;
    public Status failure;

    /** Fails the pending result with the status, unless it is already complete. */
    public final void c(Status status) {
        if (this.result == null && this.failure == null) {
            this.failure = status;
        }
    }

    public final void setResult(R value) {
        if (this.result == null && this.failure == null) {
            this.result = value;
        }
    }

    public final boolean isReady() {
        return this.result != null || this.failure != null;
    }
}
