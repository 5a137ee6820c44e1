package app.core;

import app.channels.TaskScheduler;

/** The channel lists as the data-clearing step names them: refresh schedules their reload. */
public final class ChannelStore {
    private ChannelStore() {
    }

    public static void refresh() {
        TaskScheduler.provider.refresh();
    }
}
