package app.ui.actions;

import app.settings.Settings2;

/**
 * the auto-detected option of the VOD screen's section-description picker (kind 0): stores "auto" and lays the
 * screen out again.
 */
public final class AutoDetectModeAction implements ua.a_2 {
    public final SettingsMenuBuilder owner;
    public final int kind;

    public AutoDetectModeAction(SettingsMenuBuilder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        Settings2.put(Settings2.Companion, Settings2.SECTION_DESCRIPTIONS, "auto");
        this.owner.owner.Y(false);
        return kotlin.Unit.INSTANCE;
    }
}
