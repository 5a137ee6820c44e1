package app.preferences;

import app.items.DividerItem;

/** A settings row's icon by its type code, under the name that SettingsEntryProvider makes it. */
public final class PreferenceAction extends DividerItem {
    public PreferenceAction(int type) {
        super(type);
    }
}
