// Stand-in for the outside tracing agent (agent.Agent) that the pool holders ask for a probe.
// It holds an attribute map that starts empty; nothing is sent anywhere.
package agent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Agent {
    public static final Agent instance = new Agent();
    private static final Map<Object, Object> ATTRIBUTES = new ConcurrentHashMap<>();

    public static Map<Object, Object> attributes() {
        return ATTRIBUTES;
    }
}
