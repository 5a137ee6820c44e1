// Stand-in for the crash-report SDK's session id holder (package xd): one random id per process.
package xd;

import java.util.UUID;

public final class SessionHolder {
    public static final String sessionId = UUID.randomUUID().toString();

    private SessionHolder() {
    }
}
