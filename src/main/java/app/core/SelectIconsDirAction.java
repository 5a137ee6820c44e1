/*
 * Callback that stores the chosen directory's path as the ICONS_DIR setting and then schedules
 * ScheduledAction kind 19 with a delay of 500. StartupAction uses the same follow-up after app
 * storage is picked.
 */
package app.core;

import app.actions.ScheduledAction;
import app.channels.TaskScheduler;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.settings.Settings2;

import java.io.File;

public final class SelectIconsDirAction implements Function0 {
    public final File directory;

    public SelectIconsDirAction(File directory) {
        this.directory = directory;
    }

    @Override
    public final Object invoke() {
        Settings2.put(Settings2.Companion, Settings2.ICONS_DIR, directory.getPath());
        Integer delay = 500;
        TaskScheduler.schedule(delay, new ScheduledAction(19));
        return Unit.INSTANCE;
    }
}
