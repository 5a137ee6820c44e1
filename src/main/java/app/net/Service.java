package app.net;

import java.io.IOException;
import java.util.Map;

/**
 * One action of a network device's control service (the UPnP action, ob.a_2, under the name that
 * the device login uses): request(arguments, returnErrorResponse) invokes it and answers the
 * reply's out arguments by name.
 */
public interface Service extends ob.a_2 {
    default Map<String, String> request(Map<String, String> arguments, boolean returnErrorResponse) throws IOException {
        return a(arguments, returnErrorResponse);
    }
}
