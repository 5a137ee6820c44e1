/*
 * A deferred callback tied to one attribute key in the provider config of a ProviderSettingsMenu.
 * In mode 0 it opens a text input dialog titled with title and prefilled with the attribute's
 * current value, passing a CacheRefresh and a FieldParser for the same key as the dialog's
 * callbacks. In any other mode it treats title as the new value, stores it under key (or null when
 * blank), then invalidates and rebuilds the settings.
 */
package app.core;

import app.core2.KeyValueStore;
import kotlin.jvm.functions.Function0;
import app.iptv.FieldParser;
import kotlin.Unit;
import app.playback.Provider;
import app.playback.PlaylistStore;
import app.tasks2.TextInputDialog;
import app.util2.MiscUtils;

public final class DeferredAction implements Function0 {
    public final int mode;
    public final String title;
    public final ProviderSettingsMenu menu;
    public final String key;

    /**
     * In mode 0 str is the dialog title; in any other mode it is the value to store.
     */
    public DeferredAction(String str, ProviderSettingsMenu providerSettingsMenu, String str2, int i) {
        this.mode = i;
        this.title = str;
        this.menu = providerSettingsMenu;
        this.key = str2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    TextInputDialog dialog = new TextInputDialog(this.title, false, null, 14);
                    KeyValueStore<String, String> attributes = this.menu.providerConfig.attributes;
                    TextInputDialog.setInitialValue(dialog, attributes.get(this.key), 2);
                    // The dialog gets a CacheRefresh that rebuilds the menu and a FieldParser
                    // built from the menu, 4 and the same key.
                    dialog.showDialog(this.menu.activity, new CacheRefresh(2, this.menu), new FieldParser(this.menu, 4, this.key));
                    return Unit.INSTANCE;
                }
            default:
                {
                    PlaylistStore.PlaylistEntry config = this.menu.providerConfig;
                    String value = this.title;
                    // A blank value such as "   " stores null to clear the attribute; otherwise
                    // the untrimmed original value is stored, not the result of nullIfBlank.
                    String trimmed = MiscUtils.nullIfBlank(value);
                    if (trimmed == null) {
                        config.attributes.put(this.key, null);
                    } else {
                        config.attributes.put(this.key, value);
                    }
                    ProviderSettingsMenu.invalidate(null);
                    // The rebuild follows the store and invalidate calls so the menu shows the
                    // updated attribute.
                    this.menu.buildSettings();
                    return Unit.INSTANCE;
                }
        }
    }
}
