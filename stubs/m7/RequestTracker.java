// Stand-in for the Cast request tracker (package m7): keeps the results that it is told of.
package m7;

import java.util.ArrayList;
import java.util.List;

public class RequestTracker {
    /** Requests that failed because no device is there. */
    public static final List<String> failed = new ArrayList<>();

    public final List<Object> results = new ArrayList<>();

    public static void reportResult(RequestTracker tracker, String requestName, Object result) {
        if (tracker != null) {
            tracker.results.add(result);
        }
    }
}
