package results;

import com.google.android.gms.common.api.Status;

/** A call's result that carries a resolution with its status. */
public final class SuccessResult {
    public final Status status;

    public SuccessResult(Status status) {
        this.status = status;
    }
}
