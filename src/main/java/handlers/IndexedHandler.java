package handlers;

import app.settings.ActionConfig;
import app.settings.MenuState;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import app.functions.Callback;

/**
 * Runs after a preference toggle row's action (kind 13): shows the preference's new state on the
 * row, which the sheet then redraws.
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
        item.setChecked(config.shortcut.isAvailable());
        return Unit.INSTANCE;
    }
}
