package app.analytics;

import java.util.Map;

/**
 * One analytics event: the screen it belongs to (null for none), its name, whether it is logged
 * only once a session, and its parameters.
 */
public final class AnalyticsEvent {
    public final String screen;
    public final String name;
    public final boolean once;
    public final Map params;

    public AnalyticsEvent(String screen, String name, boolean once, Map params) {
        this.screen = screen;
        this.name = name;
        this.once = once;
        this.params = params;
    }
}
