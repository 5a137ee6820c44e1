package app.core;

import app.channels.EpgRepository;
import app.channels.TaskScheduler;

/** The programme guide as the data-clearing step names it: refresh reloads the providers' data. */
public final class EpgStore {
    private EpgStore() {
    }

    public static void refresh() {
        EpgRepository.reloadAll(TaskScheduler.channelSource, null, null, 6);
    }
}
