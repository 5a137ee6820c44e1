package app.settings;

import app.functions.Callback;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * One Callback whose work is picked by kind: payload, title of rows of the preset and picture-in-
 * picture settings. The texts, icons and conditions of these kinds are not in this copy, so each
 * role answers its plain neutral value.
 */
public final class SettingsStateFunction implements Callback {
    public final int kind;

    public SettingsStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.kind) {
            case 24:
            case 28:
            case 29:
                // A row icon or value summary: not in this copy, so the row shows none.
                return null;
            case 26:
                // The double-tap zones' bottom corners, between the zones that their neighbours name.
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_bl);
            case 27:
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_br);
            default:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
        }
    }
}
