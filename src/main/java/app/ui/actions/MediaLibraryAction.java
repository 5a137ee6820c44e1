/*
 * Function0 for media library menu entries, chosen by mode. Mode 0 stores "card" as MEDIA_LAYOUT,
 * mode 1 inverts MEDIA_SWITCH, and any other mode refreshes the sources and shows a status dialog.
 * The first two then call refreshContent(false) on the menu's owner fragment.
 */
package app.ui.actions;

import app.channels.CategoryManager;
import app.channels.TaskScheduler;
import app.settings.Settings2;
import app.tasks2.ActionTask3;
import app.tasks2.TextStatusDialog;
import appnovatica.tv.R;
import kotlin.Unit;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class MediaLibraryAction implements Function0 {

    public final int mode;
    public final SettingsMenuBuilder settings;

    public MediaLibraryAction(SettingsMenuBuilder dialog, int i) {
        this.mode = i;
        this.settings = dialog;
    }

    @Override // ua.Function0
    public final Object invoke() {
        int i = this.mode;
        SettingsMenuBuilder dialog = this.settings;
        switch (i) {
            case 0:
                Settings2.put(Settings2.Companion, Settings2.MEDIA_LAYOUT, "card");
                dialog.owner.refreshContent(false);
                return Unit.INSTANCE;
            case 1:
                // The current value is read with getBoolean(true), and its negation is written
                // back.
                Settings2.put(Settings2.Companion, Settings2.MEDIA_SWITCH, !Settings2.MEDIA_SWITCH.getBoolean(true));
                dialog.owner.refreshContent(false);
                return Unit.INSTANCE;
            default:
                TaskScheduler.INSTANCE.getClass();
                // The LoadState from refreshSources(true), together with new RequestOptions, this
                // menu and 14, becomes the ActionTask3 handed to the TextStatusDialog titled with
                // settings_media_library.
                CategoryManager.LoadState val = TaskScheduler.sorter.refreshSources(true);
                app.refs.RequestOptions val2 = new app.refs.RequestOptions();
                BaseApplication app = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                ActionTask3 val3 = new ActionTask3(val, val2, dialog, 14);
                new TextStatusDialog(string, val3).show(dialog.owner.L());
                return Unit.INSTANCE;
        }
    }
}
