/*
 * Player-options callbacks bound to a PlayerMenuHost. Mode 0 builds and shows the
 * playback-parameters menu, wiring its entries to the sibling actions SpeedMenuAction,
 * PlayerMenuAction mode 2 and TrackSettingsAction mode 1. Modes 1 and 3 return menu label strings
 * derived from the controller's player and scale mode, and mode 2 returns a Boolean visibility
 * flag. Controller state is read each time b() runs, so the labels and flags follow the current
 * playback.
 */
package app.actions;

import com.google.android.gms.internal.cast.m5_2;

import app.callbacks.ControllerAction;
import app.dialogs.DialogAction;
import app.dialogs.MenuDialog;
import app.playback.Provider;
import app.search.SubtitleSearch;
import app.stream.Stream;
import app.subtitles.SubtitleMenu;
import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayController;
import studio.daldefen.ottnavigator.PlayerMenuHost;

public final class PlayerOptionsAction implements ua.a_2 {
    public final int mode;
    public final PlayerMenuHost owner;

    public PlayerOptionsAction(PlayerMenuHost host, int i) {
        this.mode = i;
        this.owner = host;
    }

    @Override
    public final Object b() {
        // This stays false unless mode 2 finds a provider that is not disabled.
        boolean visible = false;
        PlayerMenuHost host = this.owner;
        switch (this.mode) {
            case 0: {
                String string = BaseApplication.AppAccess.get().getString(R.string.player_menu_playback_parameters_title);
                MenuDialog menu = new MenuDialog(6, string, null);
                MenuDialog.addItem(menu,
                        BaseApplication.AppAccess.get().getString(R.string.player_menu_playback_parameters_speed), null, null,
                        false, true, null, 1220, null, null, null, null, false, null, null, false,
                        new SpeedMenuAction(host, 0), 65454);
                // This entry runs PlayerMenuAction mode 2, which shows the brightness bar.
                MenuDialog.addItem(menu,
                        BaseApplication.AppAccess.get().getString(R.string.hud_short_bright), null, null, false, true, null, 222,
                        null, null, null, null, false, null, null, false, new PlayerMenuAction(host, 2), 65454);
                // TrackSettingsAction mode 1 returns the controller's current item. It is handed
                // to the subtitle entries together with ControllerAction 21.
                SubtitleMenu.addEntries(menu, host.activity, new TrackSettingsAction(host, 1),
                        new ControllerAction(21, host));
                // The OpenSubtitles entry needs both an available subtitle search and a current
                // source; if either is missing, the menu is shown without it.
                if (SubtitleSearch.isAvailable()) {
                    VodPlayController.PlaybackInfo info = host.controller.info;
                    if (info.source != null) {
                        MenuDialog.addItem(menu, "OpenSubtitles", null, null, false, true, null, 473, null, null, null,
                                null, false, null, null, false, new DialogAction(20, host), 65454);
                    }
                }
                menu.show(host.activity);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                d5.e1_2 player = host.controller.player;
                String string;
                // A missing player is treated the same as player.g() returning true, and both
                // produce the pause-on title.
                if (player != null ? player.g() : true) {
                    string = BaseApplication.AppAccess.get().getString(R.string.player_menu_set_pause_on_title);
                } else {
                    string = BaseApplication.AppAccess.get().getString(R.string.player_menu_set_pause_off_title);
                }
                return string;
            }
            case 2: {
                VodPlayController.PlaybackInfo info = host.controller.info;
                Stream source = info.source;
                if (source != null) {
                    Provider provider = source.provider;
                    // Unlike PlayerMenuAction mode 0, a provider that reports itself disabled
                    // hides the entry.
                    if (provider != null && !provider.isDisabled()) {
                        visible = true;
                    }
                }
                return visible;
            }
            default: {
                String string5 = BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode);
                String str;
                // Values 1 through 8 each map to their own detail, and anything else, such as 0,
                // falls back to the fit detail; a scale mode of 6, for example, gives "21:9".
                switch (host.controller.scaleMode) {
                    case 1:
                        str = BaseApplication.AppAccess.get().getString(R.string.player_menu_aspect_ratio_fit_details);
                        break;
                    case 2:
                        str = BaseApplication.AppAccess.get().getString(R.string.player_menu_aspect_ratio_fill_details);
                        break;
                    case 3:
                        str = BaseApplication.AppAccess.get().getString(R.string.player_menu_aspect_ratio_zoom_details);
                        break;
                    case 4:
                        str = BaseApplication.AppAccess.get().getString(R.string.player_menu_aspect_ratio_zoom_in_details);
                        break;
                    case 5:
                        str = "16:9";
                        break;
                    case 6:
                        str = "21:9";
                        break;
                    case 7:
                        str = "18:9";
                        break;
                    case 8:
                        str = BaseApplication.AppAccess.get().getString(R.string.cfg_zoom_shrink);
                        break;
                    default:
                        str = BaseApplication.AppAccess.get().getString(R.string.player_menu_aspect_ratio_fit_details);
                        break;
                }
                // The resize-mode label and the chosen detail are passed with " (" and ")" around
                // the detail, and the resulting string is returned as the menu label.
                return m5_2.j(string5, " (", str, ")");
            }
        }
    }
}
