// Stand-in for the UPnP library's per-interface context: the control point that it reports to
// and the scheduler whose queue runs its searches one after another.
package tb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pb.ControlPoint;

public final class NodeContext {
    public final ControlPoint controlPoint;
    public final Scheduler scheduler = new Scheduler();

    public NodeContext(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public static final class Scheduler {
        public final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "ssdp-search");
            thread.setDaemon(true);
            return thread;
        });
    }
}
