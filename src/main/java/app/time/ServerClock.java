package app.time;

import app.core2.NetworkUtils;

/**
 * The clock corrected by the offset that the server's time gave.
 */
public final class ServerClock {
    public final long now() {
        return System.currentTimeMillis() + NetworkUtils.timeOffset;
    }
}
