/*
 * Function0 with two menu choices. Mode 0 stores "no" as MEDIA_AUTO and refreshes with false. Any
 * other mode flips the owner VodFragment's updatePending flag and refreshes with true.
 */
package app.ui.actions;

import app.settings.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction2 implements Function0 {

    public final int mode;
    public final SettingsMenuBuilder settings;

    public ToggleAction2(SettingsMenuBuilder dialog, int i) {
        this.mode = i;
        this.settings = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Settings2.put(Settings2.Companion, Settings2.MEDIA_AUTO, "no");
                this.settings.owner.refreshContent(false);
                return Unit.INSTANCE;
            default:
                VodFragment owner = this.settings.owner;
                // The flag is a field on the fragment, not a Settings2 entry, so the flip lives
                // only on that fragment instance.
                owner.updatePending = !owner.updatePending;
                owner.refreshContent(true);
                return Unit.INSTANCE;
        }
    }
}
