/*
 * Function0 for two layout menu choices. Mode 0 stores "auto" as MEDIA_AUTO. Any other mode stores
 * "vert" as MEDIA_LAYOUT, overwriting the "card" or "list" values that MediaLibraryAction and
 * ViewModeAction write. Both branches then call refreshContent(false) on the owner.
 */
package app.ui.actions;

import app.settings.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrientationAction implements Function0 {

    public final int mode;
    public final SettingsMenuBuilder settings;

    public OrientationAction(SettingsMenuBuilder dialog, int i) {
        this.mode = i;
        this.settings = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Settings2.put(Settings2.Companion, Settings2.MEDIA_AUTO, "auto");
                this.settings.owner.refreshContent(false);
                return Unit.INSTANCE;
            default:
                Settings2.put(Settings2.Companion, Settings2.MEDIA_LAYOUT, "vert");
                this.settings.owner.refreshContent(false);
                return Unit.INSTANCE;
        }
    }
}
