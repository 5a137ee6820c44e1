/*
 * b() either schedules a MultiMapper(8) on the background executor and returns Unit (kind 0), or
 * for any other kind returns the list "1", "on", "true".
 */
package app.ui.actions;

import java.util.Arrays;

import app.channels.TaskScheduler;
import app.playback.MultiMapper;

public final class ListAction implements ua.a_2 {
    public final int kind;

    public ListAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                TaskScheduler.INSTANCE.getClass();
                TaskScheduler.background.execute(new MultiMapper(8));
                return kotlin.Unit.INSTANCE;
            default:
                return Arrays.asList("1", "on", "true");
        }
    }
}
