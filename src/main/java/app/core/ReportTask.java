/*
 * A Runnable that hands the collected items to ChannelMenuBuilder.populateMenu and reports any
 * Exception through CoreUtils.reportException instead of letting it reach the thread; Errors and
 * other Throwables that are not Exceptions still propagate.
 */
package app.core;

import app.core2.CoreUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportTask implements Runnable {
    public final ChannelMenuBuilder action;
    public final CopyOnWriteArrayList items;

    public ReportTask(ChannelMenuBuilder channelMenuBuilder, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.action = channelMenuBuilder;
        this.items = copyOnWriteArrayList;
    }

    @Override
    public final void run() {
        try {
            this.action.populateMenu(this.items);
        } catch (Exception e) {
            CoreUtils.reportException(e, null);
        }
    }
}
