/*
 * Supplies the single pool for Executors2 through Lazy. b checks the agent's default attribute for
 * a Probe and builds one if none is set. It returns a single-thread executor whose worker is named
 * tracer-scheduler.
 */
package app.trace;

import agent.Agent;
import agent.AttributeKeys;
import agent.Probe;

import java.util.concurrent.Executors;

public final class SinglePoolHolder extends kotlin.jvm.internal.Lambda implements ua.a_2 {
    public static final SinglePoolHolder INSTANCE = new SinglePoolHolder(0);

    public SinglePoolHolder(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        Agent agent = Agent.instance;
        Object attr = Agent.attributes().get(AttributeKeys.DEFAULT);
        if (!(attr instanceof Probe)) {
            attr = null;
        }
        Probe probe = (Probe) attr;
        if (probe == null) {
            new Probe.Builder().build();
        }
        return Executors.newSingleThreadExecutor(new TraceThreadFactory());
    }
}
