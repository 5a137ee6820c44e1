package dialogs;

import app.settings.ActionConfig;
import app.settings.MenuState;
import app.tasks2.BottomSheet;

import kotlin.Unit;
import app.functions.Callback;

/**
 * Runs after a toggle row's action (kind 12): shows the setting's new state on the row, which the
 * sheet then redraws.
 */
public final class IndexedAction implements Callback<BottomSheet.Item, Unit> {
    public final ActionConfig config;
    public final int kind;
    public final MenuState state;

    public IndexedAction(ActionConfig config, int kind, MenuState state) {
        this.config = config;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Unit invoke(BottomSheet.Item item) {
        item.setChecked(config.theme.getBoolean(true));
        return Unit.INSTANCE;
    }
}
