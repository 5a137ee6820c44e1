/*
 * Runs one of four list-view actions for a SettingsMenuBuilder, chosen by mode, and reaches the
 * fragment through owner.owner. Mode 0 opens a text dialog for a temporary stream link, with a
 * RefreshHandler and a Callback bound to the owner. Mode 1 flips the viewToggle preference, copies
 * it into navigationState.groupFirst and reloads with true. Mode 2 stores the small-card style and
 * reloads with false. Other modes show a sheet of five list-view styles with the stored one
 * checked, and the sheet's small-card row uses this class with mode 2.
 */
package app.ui.actions;

import app.playstate.Preference;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.tasks2.BottomSheet;
import app.tasks2.Callback;
import app.tasks2.TextInputDialog;
import app.util.ObjectUtils;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ViewSettingsAction implements ua.a_2 {
        public final SettingsMenuBuilder owner;
        /**
         * 0 to 2 select the single actions; any other value builds the style sheet.
         */
        public final int mode;

        public ViewSettingsAction(SettingsMenuBuilder owner, int type) {
                        this.mode = type;
                        this.owner = owner;
        }

        @Override
        public final Object b() {
                        int i = this.mode;
                        SettingsMenuBuilder owner = this.owner;
                        switch (i) {
                                        case 0: {
                                                        BaseApplication baseApplication = BaseApplication.instance;
                                                        String string = BaseApplication.AppAccess.get().getString(R.string.add_temp_stream_link);
                                                        TextInputDialog textInputDialog = new TextInputDialog(string, false, null, 14);
                                                        RefreshHandler refreshHandler = new RefreshHandler(owner, 1);
                                                        Callback callback = new Callback(17, owner);
                                                        textInputDialog.show(owner.owner.L(), refreshHandler, callback);
                                                        return kotlin.Unit.INSTANCE;
                                        }
                                        case 1: {
                                                        Preference toggle = AppSettings.viewToggle;
                                                        // Reads the current value and stores its opposite,
                                                        // so false becomes true and true becomes false.
                                                        toggle.set(!toggle.getBoolean());
                                                        // Read back from the preference after set, so
                                                        // groupFirst matches the stored value.
                                                        owner.owner.navigationState.groupFirst = toggle.getBoolean();
                                                        // Reloads after groupFirst is updated, so the reload
                                                        // uses the new grouping; doing it in the other order
                                                        // would reload with the old value.
                                                        owner.owner.reload(true);
                                                        return kotlin.Unit.INSTANCE;
                                        }
                                        case 2:
                                                        // Stored before the reload, so the reload reads
                                                        // "card_s", and the sheet built below then shows
                                                        // that row as checked.
                                                        Settings2.put(Settings2.scope, Settings2.listViewStyle, "card_s");
                                                        owner.owner.reload(false);
                                                        return kotlin.Unit.INSTANCE;
                                        default: {
                                                        BaseApplication baseApplication = BaseApplication.instance;
                                                        String string2 = BaseApplication.AppAccess.get().getString(R.string.setting_list_view_title);
                                                        BottomSheet bottomSheet = new BottomSheet(6, string2, null);
                                                        String string3 = BaseApplication.AppAccess.get().getString(R.string.setting_list_view1);
                                                        Settings2 listViewStyle = Settings2.listViewStyle;
                                                        // Each row is checked when listViewStyle.get(true)
                                                        // equals its own key; the style is read again for
                                                        // each row, and a stored value that matches none of
                                                        // the five keys leaves every row unchecked.
                                                        BottomSheet.addItem(bottomSheet, string3, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(listViewStyle.get(true), "list"), false, null, null, false, new ViewModeAction(owner, 0), 64510);
                                                        String string4 = BaseApplication.AppAccess.get().getString(R.string.large_cards);
                                                        BottomSheet.addItem(bottomSheet, string4, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(listViewStyle.get(true), "card"), false, null, null, false, new MediaLibraryAction(owner, 0), 64510);
                                                        String string5 = BaseApplication.AppAccess.get().getString(R.string.small_cards);
                                                        // The small-card row reuses this class with mode 2,
                                                        // which stores "card_s" and reloads; the other four
                                                        // rows use separate action classes with the same
                                                        // owner.
                                                        BottomSheet.addItem(bottomSheet, string5, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(listViewStyle.get(true), "card_s"), false, null, null, false, new ViewSettingsAction(owner, 2), 64510);
                                                        String string6 = BaseApplication.AppAccess.get().getString(R.string.horizontal_gallery_view);
                                                        BottomSheet.addItem(bottomSheet, string6, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(listViewStyle.get(true), "hor"), false, null, null, false, new ModeSelectAction(owner, 1), 64510);
                                                        String string7 = BaseApplication.AppAccess.get().getString(R.string.vertical_gallery_view);
                                                        BottomSheet.addItem(bottomSheet, string7, null, null, false, false, null, null, null, null, null, ObjectUtils.areEqual(listViewStyle.get(true), "vert"), false, null, null, false, new OrientationAction(owner, 1), 64510);
                                                        // Shown only after all five rows have been added.
                                                        bottomSheet.show(owner.owner.L());
                                                        return kotlin.Unit.INSTANCE;
                                        }
                        }
        }
}
