// Stand-in for the UPnP library's queued search task: runs the search the given number of times
// while its control point is started.
package pb;

import tb.NodeContext;

public final class SearchRequest implements Runnable {
    public final NodeContext context;
    public final int times;
    public final Runnable search;

    public SearchRequest(NodeContext context, int times, Runnable search) {
        this.context = context;
        this.times = times;
        this.search = search;
    }

    @Override
    public void run() {
        for (int i = 0; i < times && context.controlPoint.started.get(); i++) {
            search.run();
        }
    }
}
