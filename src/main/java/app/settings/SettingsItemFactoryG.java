package app.settings;

import app.functions.Callback;

import java.util.Collections;

import kotlin.Unit;

/**
 * One Function1 of a MenuState whose work is picked by kind: the titles, descriptions, icons,
 * value labels, visibility tests and actions of rows of the root settings menus (SettingsRoot,
 * MenuConfig, SettingKeys). Each kind serves one
 * role of an ActionConfig; the text, icons and conditions of these kinds are not in this copy,
 * so each role answers its plain neutral value.
 */
public final class SettingsItemFactoryG implements Callback {
    public final int kind;

    public SettingsItemFactoryG(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 5:
            case 6:
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
            case 19:
            case 22:
                // A row title: its text is not in this copy, so the title is empty.
                return "";
            case 8:
            case 14:
            case 17:
                // A row icon: not in this copy, so the row shows none.
                return null;
            case 11:
            case 16:
            case 18:
                // The labels of a row's values: not in this copy, so the values show as stored.
                return Collections.emptyMap();
            case 7:
            case 20:
                // Whether the row shows: no condition is in this copy, so it shows.
                return Boolean.TRUE;
            default:
                // A row action whose work is not in this copy: it does nothing.
                return Unit.INSTANCE;
        }
    }
}
