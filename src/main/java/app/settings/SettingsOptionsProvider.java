/*
 * Answers one settings-menu question per instance, with the kind fixed at construction choosing a
 * case in invoke. Depending on the kind, invoke returns a localized label, a map from stored
 * option keys to display labels, a fixed integer, a Boolean flag derived from a MenuState or from
 * stored settings, or Unit after opening a dialog. Kinds 0–28 each have a case, and any other
 * value falls through to the default label. The argument is cast to MenuState only by the kinds
 * that read it; kind 21 returns it unchanged as a List, and other kinds ignore it.
 */
package app.settings;

import com.google.android.gms.internal.cast.m5_2;

import app.channels.Closeables;
import app.backup.BackupMenu;
import app.playback.PlaylistStore;
import app.ui.actions.ProvidersDialog;
import appnovatica.tv.R;
import app.collections.MapUtils;
import app.lang.Pair;
import app.units.UnitLabels;
import kotlin.Unit;
import app.functions.Callback;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.List;

public final class SettingsOptionsProvider implements Callback {
    /**
     * Set once and never changed, so each instance always takes the same branch; for example, new
     * SettingsOptionsProvider(22) always opens the providers dialog.
     */
    public final int kind;
    public SettingsOptionsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        String string;
        // Stays null and is used only as the fallback result of case 19.
        String str = null;
        // Table used by the scrambled string lookups; some lookups only run for their side effects.
        String[] table = UnitLabels.labels;
        switch (this.kind) {
            case 0:
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(197302207643648L, table);
                string = BaseApplication.AppAccess.get().getString(R.string.btn_backup_data);
                Closeables.hiddenString(197319387512832L, table);
                // Appends a single ellipsis character to the localized backup label, so a label
                // "X" is returned as "X…".
                return string.concat("…");
            case 1:
                MenuState backupState = (MenuState) obj;
                Closeables.hiddenString(195279278047232L, table);
                // Opens the backup menu on the menu's own activity and passes the menu's onConfirm
                // callback. Unit is then returned so the caller gets a completed action rather
                // than a value.
                new BackupMenu(backupState.activity, null, backupState.onConfirm, 12).show();
                return Unit.INSTANCE;
            case 2:
                Closeables.hiddenString(196189811113984L, table);
                string = BaseApplication.AppAccess.get().getString(R.string.btn_backup_load);
                Closeables.hiddenString(196206990983168L, table);
                return string;
            case 3:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_no_categories);
            case 4:
                return BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories);
            case 5:
                // Keys are the stored values "-1", "0" and "1", and each maps to a label that is
                // looked up from resources at call time.
                return MapUtils.mapOf(new Pair<>("-1", BaseApplication.AppAccess.get().getString(R.string.do_not_show)), new Pair<>("0", BaseApplication.AppAccess.get().getString(R.string.enable)), new Pair<>("1", BaseApplication.AppAccess.get().getString(R.string.save_between_launch)));
            case 6:
                return 247;
            case 7:
                // Inverts the state's readiness: the result is true while isReady is false.
                return Boolean.valueOf(!((MenuState) obj).isReady);
            case 8:
                return Boolean.valueOf(!((MenuState) obj).isTvMode);
            case 9:
                // Maps nine stored player keys to display labels. Only "auto", "chooser" and
                // "clip" use localized resources; the other six labels are fixed literals.
                return MapUtils.mapOf(new Pair<>("auto", BaseApplication.AppAccess.get().getString(R.string.cfg_ext_player_auto)), new Pair<>("chooser", BaseApplication.AppAccess.get().getString(R.string.cfg_ext_player_chooser)), new Pair<>("mx_free", "MX Player Free"), new Pair<>("mx_pro", "MX Player Pro"), new Pair<>("vlc", "VideoLAN (VLC)"), new Pair<>("vimu", "Vimu Media Player"), new Pair<>("nova", "Nova Video Player"), new Pair<>("vpaf", "Video Player All Format"), new Pair<>("clip", BaseApplication.AppAccess.get().getString(R.string.ext_player_copy_clipboard)));
            case 10:
                return BaseApplication.AppAccess.get().getString(R.string.selection_bitrate);
            case 11:
                return BaseApplication.AppAccess.get().getString(R.string.auto_select_vtrack_by_resolution);
            case 12:
                // Returned as a literal rather than a resource, so this label is not translated.
                return "Hide provider details";
            case 13:
                return 244;
            case 14:
                MenuState menuState2 = (MenuState) obj;
                // Returns false whenever the stereo mode is one of the four side-by-side values,
                // whatever the session state. For example, "sbs_h" gives false. A null or any
                // other mode falls through, giving true only when PlaylistStore has an active
                // session.
                String c = AppSettings.stereoMode.currentValue();
                if (c != null) {
                    switch (c) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            return false;
                    }
                }
                if (PlaylistStore.hasActiveSession()) {
                    return true;
                }
                return false;
            case 15:
                return BaseApplication.AppAccess.get().getString(R.string.scroll_speed_for_desc);
            case 16:
                return BaseApplication.AppAccess.get().getString(R.string.epg_multi_threaded);
            case 17:
                return 440;
            case 18:
                return Boolean.valueOf(!((MenuState) obj).isTvMode);
            case 19:
                // Turns the stored semicolon-separated text into one entry per line, so "a;b"
                // becomes "a\nb". A null value stays null through str.
                String r = Settings2.separatedListOption.getString(true);
                return r != null ? r.replace(';', '\n') : str;
            case 20:
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            case 21:
                // Passes the argument back unchanged, only cast to List; a non-List argument
                // throws ClassCastException.
                return (List) obj;
            case 22:
                MenuState providersState = (MenuState) obj;
                // Opens a new providers dialog on the menu's activity each time it is invoked.
                new ProvidersDialog().show(providersState.activity);
                return Unit.INSTANCE;
            case 23:
                return BaseApplication.AppAccess.get().getString(R.string.menu_settings);
            case 24:
                return true;
            case 25:
                Closeables.hiddenString(144023138336768L, table);
                // The results of the table lookups at 139, 143 and 147 become the map keys, while
                // the labels come from resources. The third entry reuses the "yes" label and
                // passes it to m5_2.j together with " (", the live label and ")".
                String noKey = Closeables.hiddenString(144036023238656L, table);
                String noLabel = BaseApplication.AppAccess.get().getString(R.string.no);
                Closeables.hiddenString(144053203107840L, table);
                Pair noPair = new Pair(noKey, noLabel);
                String yesKey = Closeables.hiddenString(144117627617280L, table);
                String yesLabel = BaseApplication.AppAccess.get().getString(R.string.yes);
                Closeables.hiddenString(144139102453760L, table);
                Pair yesPair = new Pair(yesKey, yesLabel);
                String liveKey = Closeables.hiddenString(144203526963200L, table);
                String yesLiveLabel = BaseApplication.AppAccess.get().getString(R.string.yes);
                Closeables.hiddenString(144229296766976L, table);
                String liveLabel = BaseApplication.AppAccess.get().getString(R.string.menu_live);
                Closeables.hiddenString(144298016243712L, table);
                Pair livePair = new Pair(liveKey, m5_2.j(yesLiveLabel, " (", liveLabel, ")"));
                return MapUtils.mapOf(noPair, yesPair, livePair);
            case 26:
                Closeables.hiddenString(144495584739328L, table);
                string = BaseApplication.AppAccess.get().getString(R.string.cfg_enter_child_mode);
                Closeables.hiddenString(144512764608512L, table);
                return string;
            case 27:
                Closeables.hiddenString(144710333104128L, table);
                // True when the stored flag option reads false, and false when it reads true.
                return Boolean.valueOf(!Settings2.flagOption.readBoolean(true));
            case 28:
                Closeables.hiddenString(144980916043776L, table);
                return 1677;
            default:
                // Combines the continue label and the TV-shows label through m5_2.j, with the
                // second label passed between " (" and ")".
                Closeables.hiddenString(145264383885312L, table);
                string = BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
                Closeables.hiddenString(145281563754496L, table);
                String showsLabel = BaseApplication.AppAccess.get().getString(R.string.category_desc_exact_tv_shows);
                Closeables.hiddenString(145350283231232L, table);
                return m5_2.j(string, " (", showsLabel, ")");
        }
    }

}
