/*
 * Drives the section-description setting through the ua.a_2 action whose b() has three modes. Mode
 * 0 stores "yes" for SECTION_DESCRIPTIONS, and mode 1 stores "hor" for LAYOUT_ORIENTATION. After
 * storing, both call owner.owner.Y(false). Any other mode opens a three-row sheet, "yes", "auto
 * detected" and "no", whose rows each run a new action object built with mode 0.
 */
package app.ui.actions;

import appnovatica.tv.R;

import app.settings.Settings2;
import app.tasks2.BottomSheet;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ModeSelectAction implements ua.a_2 {
    public final int mode;
    public final SettingsMenuBuilder owner;

    public ModeSelectAction(SettingsMenuBuilder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        int mode = this.mode;
        SettingsMenuBuilder owner = this.owner;
        switch (mode) {
            case 0:
                Settings2.put(Settings2.Companion, Settings2.SECTION_DESCRIPTIONS, "yes");
                // Runs after put, so anything Y reads from settings already holds the new value.
                owner.owner.Y(false);
                return kotlin.Unit.INSTANCE;
            case 1:
                Settings2.put(Settings2.Companion, Settings2.LAYOUT_ORIENTATION, "hor");
                owner.owner.Y(false);
                return kotlin.Unit.INSTANCE;
            default:
                BottomSheet sheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.cfg_section_desc), null);
                String yesText = BaseApplication.AppAccess.get().getString(R.string.yes);
                Settings2 setting = Settings2.SECTION_DESCRIPTIONS;
                // Each row's boolean flag compares the same stored SECTION_DESCRIPTIONS string
                // with that row's own literal ("yes", "auto" or "no"), and the setting is read
                // afresh for each row.
                BottomSheet.addItem(sheet, yesText, null, null, false, false, null, null, null, null, null,
                        b4.b_2.e(setting.getString(true), "yes"), false, null, null, false,
                        new ModeSelectAction(owner, 0), 64510);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.auto_detected),
                        null, null, false, false, null, null, null, null, null,
                        b4.b_2.e(setting.getString(true), "auto"), false, null, null, false,
                        new OrientationAction(owner, 0), 64510);
                BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.no),
                        null, null, false, false, null, null, null, null, null,
                        b4.b_2.e(setting.getString(true), "no"), false, null, null, false,
                        new ToggleAction2(owner, 0), 64510);
                // The sheet is shown on owner.owner.L(), the same owner that modes 0 and 1 call
                // Y(false) on.
                sheet.show(owner.owner.L());
                return kotlin.Unit.INSTANCE;
        }
    }
}
