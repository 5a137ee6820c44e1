package handlers;

import app.settings.ActionConfig;
import app.settings.MenuState;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import app.functions.Callback;

/**
 * Runs after a preference toggle row's action (kind 13, app.browse.TaskDispatcher): the row shows
 * the title, the preference's new state and the description again.
 */
public final class IndexedHandler implements Callback<BottomSheet.Item, Unit> {
    public final ActionConfig config;
    public final int kind;
    public final MenuState state;

    public IndexedHandler(ActionConfig config, int kind, MenuState state) {
        this.config = config;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke(BottomSheet.Item item) {
        new app.browse.TaskDispatcher(config, kind, state).invoke(item);
        return Unit.INSTANCE;
    }
}
