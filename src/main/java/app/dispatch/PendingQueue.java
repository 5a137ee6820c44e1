/*
 * Holder for a lock, a callback list and an enabled flag, all at their default values after
 * construction.
 */
package app.dispatch;

import java.util.ArrayList;

public final class PendingQueue {
    public final Object lock = new Object();
    public final ArrayList callbacks = new ArrayList<>();
    public boolean enabled;

    // The arguments are not retained.
    public PendingQueue(ChannelLabel.ReportExecutor executor, ReportAction onReport) {}
}
