package app.tasks;

import java.util.List;

/**
 * ListTask under the name that the shortcut clean-up schedules it by.
 */
public final class ListUpdateTask extends ListTask {
    public ListUpdateTask(int kind, List list) {
        super(kind, list);
    }
}
