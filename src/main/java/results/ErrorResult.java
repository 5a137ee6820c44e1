package results;

import com.google.android.gms.common.api.Status;

/** A call's result that failed with its status. */
public final class ErrorResult {
    public final Status status;

    public ErrorResult(Status status) {
        this.status = status;
    }
}
