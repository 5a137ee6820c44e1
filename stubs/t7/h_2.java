// Stand-in for GMS's ResolvableApiException (obfuscated t7.h_2): a failure that has a resolution.
package t7;

import com.google.android.gms.common.api.Status;

public class h_2 extends b_2 {
    public h_2(Status status) {
        super(status);
    }
}
