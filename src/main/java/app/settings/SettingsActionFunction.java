package app.settings;

import app.functions.Callback;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.Unit;

/**
 * One Function1 of a MenuState whose work is picked by kind: the titles, descriptions, icons,
 * value labels, visibility tests and actions of rows of the picture-in-picture position
 * settings (PipPositionSettings). Each kind serves one
 * role of an ActionConfig; the text, icons and conditions of these kinds are not in this copy,
 * so each role answers its plain neutral value.
 */
public final class SettingsActionFunction implements Callback {
    public final int kind;

    public SettingsActionFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                // The swipe-vertical rows' titles, in the order of their neighbours: left, centre.
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_left);
            case 2:
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_center);
            case 0:
            case 3:
            case 5:
                // A row icon: not in this copy, so the row shows none.
                return null;
            default:
                // A gesture row's values: the player actions, as its neighbours list them.
                return ActionMenu.getPlayerActions((MenuState) obj);
        }
    }
}
