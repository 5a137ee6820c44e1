/*
 * Callback for an edit dialog on one config entry: it normalizes the entered text and, when that
 * gives a new value, asks SessionManager to update the entry's key. Otherwise the login flow
 * proceeds at once.
 */
package actions;

import dialogs.UpdateRequest;
import format.InputValues;
import app.functions.Callback;
import kotlin.Unit;
import app.channels.Closeables;
import app.units.UnitLabels;
import app.tasks.PlaybackActionTask;

public final class UrlCheckAction implements Callback {
    public final PlaylistConfig.Entry entry;
    public final LoginFlow flow;

    public UrlCheckAction(LoginFlow flow, PlaylistConfig.Entry entry) {
        this.entry = entry;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object value) {
        String input = (String) value;
        String[] table = UnitLabels.labels;
        Closeables.hiddenString(4780298600448L, table);
        String newValue = InputValues.normalize(input);
        PlaylistConfig.Entry entry = this.entry;
        // An unchanged value needs no update
        if (newValue == null || newValue.equals(entry.value)) {
            // For example, with an entry value of 10, input that normalizes to 10 or to null leads
            // straight to proceed, while 11 sends an update.
            newValue = null;
        }
        LoginFlow flow = this.flow;
        if (newValue != null) {
            String key = entry.key;
            // After an update, the flow goes on only through this supplier, which posts a
            // SafeRunTask that calls proceed on the main thread.
            DelayedPostSupplier supplier = new DelayedPostSupplier(flow);
            PlaylistConfig config = SessionManager.current;
            PlaybackActionTask task = new PlaybackActionTask(12, supplier);
            Closeables.hiddenString(987842478080L, table);
            Closeables.hiddenString(1026497183744L, table);
            Closeables.hiddenString(1060856922112L, table);
            SessionManager.update(new UpdateRequest(key, newValue, task, 4));
        } else {
            flow.proceed();
        }
        return Unit.INSTANCE;
    }
}
