/*
 * A Function0 that queues work for one device. The device id goes into a MultiAction with code 12,
 * which wraps a TaskRunner holding an ItemAction bound to the menu. NetworkUtils.scheduleDefault
 * then schedules it.
 */
package actions;

import app.core2.NetworkUtils;
import app.tasks.TaskRunner;
import app.tasks2.MultiAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveDeviceAction implements Function0 {
    public final PlaylistConfig.Item item;
    public final AccountDevicesMenu menu;

    public RemoveDeviceAction(AccountDevicesMenu menu, PlaylistConfig.Item item) {
        this.item = item;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        String string2 = item.id;
        ItemAction object10 = new ItemAction(menu);
        TaskRunner executorService = new TaskRunner(9, object10);
        // Returns Unit at once without waiting for the scheduled work.
        NetworkUtils.scheduleDefault(new MultiAction(string2, 12, executorService));
        return Unit.INSTANCE;
    }
}
