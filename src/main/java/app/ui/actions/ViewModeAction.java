/*
 * Function0 for two view menu choices. Mode 0 stores "list" as MEDIA_LAYOUT. Any other mode flips
 * the MEDIA_TOGGLE preference while making sure MEDIA_SWITCH ends up false. Both end with
 * refreshContent(false) on the owner.
 */
package app.ui.actions;

import app.playstate.Preference;
import app.settings.AppSettings;
import app.settings.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModeAction implements Function0 {

    public final int mode;
    public final SettingsMenuBuilder settings;

    public ViewModeAction(SettingsMenuBuilder dialog, int i) {
        this.mode = i;
        this.settings = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Settings2.put(Settings2.Companion, Settings2.MEDIA_LAYOUT, "list");
                this.settings.owner.refreshContent(false);
                return Unit.INSTANCE;
            default:
                Preference preference = AppSettings.MEDIA_TOGGLE;
                preference.setValue(!preference.getBoolean());
                // Switch the other option off when it is on
                Settings2 settings2 = Settings2.MEDIA_SWITCH;
                // Example: toggle true and switch true give toggle false and switch false. The
                // switch is turned off whichever way the toggle went.
                if (settings2.getBoolean(true)) {
                    Settings2.put(Settings2.Companion, settings2, !settings2.getBoolean(true));
                }
                this.settings.owner.refreshContent(false);
                return Unit.INSTANCE;
        }
    }
}
