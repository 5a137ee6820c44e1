package spec;

import java.util.Map;

/**
 * One request to the backend: two path or query values, the parameters, and whether they go in
 * a multipart body (flag) or in the address. Mask bit 1 drops the first value; the flag is false
 * unless set.
 */
public final class RequestSpec {
    public final Object first;
    public final Object second;
    public Object params;
    public boolean flag;

    public RequestSpec(String first, String second, Map params, int mask) {
        this.first = (mask & 1) != 0 ? null : first;
        this.second = second;
        this.params = params;
        this.flag = false;
    }
}
