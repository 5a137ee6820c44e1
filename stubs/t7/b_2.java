// Stand-in for GMS's ApiException (obfuscated t7.b_2): a failure with its status.
package t7;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status status;

    public b_2(Status status) {
        super(status.code + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
