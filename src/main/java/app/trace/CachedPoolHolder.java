/*
 * Supplies the cached pool for Executors2 through Lazy. Each call of b looks up the agent's
 * default attribute and builds a Probe when none is set. It then returns a new cached thread pool
 * whose threads come from a NamedThreadFactory with its own counter starting at zero.
 */
package app.trace;

import agent.Agent;
import agent.AttributeKeys;
import agent.Probe;

import threads.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class CachedPoolHolder extends kotlin.jvm.internal.Lambda implements ua.a_2 {
    public static final CachedPoolHolder INSTANCE = new CachedPoolHolder(0);

    public CachedPoolHolder(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        Agent agent = Agent.instance;
        Object attr = Agent.attributes().get(AttributeKeys.DEFAULT);
        Object existing = attr instanceof Probe ? attr : null;
        if (existing == null) {
            new Probe.Builder().build();
        }

        AtomicInteger counter = new AtomicInteger(0);
        return Executors.newCachedThreadPool(new NamedThreadFactory(1, counter));
    }
}
