package app.menu;

import app.functions.Callback;
import app.ui.LauncherPanel;

import kotlin.Unit;

/**
 * A launcher panel's menu action, switched on kind. Kind 14: the panel is rebuilt from the current
 * settings.
 */
public final class PanelTask implements Callback<Object, Unit> {
    public final int kind;
    public final LauncherPanel panel;

    public PanelTask(int kind, LauncherPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final Unit invoke(Object item) {
        if (this.kind == 14) {
            this.panel.rebuild();
        }
        return Unit.INSTANCE;
    }
}
