/*
 * Acts as one callback whose branch is chosen by the index given at construction, applied to a
 * SettingsCallContext. Some branches return settings data: localized titles, numeric values, and
 * key-to-label choice tables for recommendation display, category merging and resolution limits.
 * Others run actions, such as opening the backup menu, releasing the shared LibVLC instance,
 * syncing a global flag, checking the stored PIN, and opening main settings behind an optional
 * password prompt. Action branches return Unit. Availability branches return booleans from the
 * context's restriction flag or from a session lookup.
 */
package app.settings;

import app.playstate.Preference;

import android.app.Activity;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.channels.Closeables;
import app.units.UnitLabels;
import app.backup.BackupMenu;
import player.StringFormat;
import media.MediaLibrary;
import ui.InputPromptDialog;
import app.tasks2.ActionDispatcher2;
import util.GlobalState;
import util.Lookups;
import vlc.AppContext;

import org.videolan.libvlc.LibVLC;

import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsOptionsFunction2 implements ua.l_2 {
    /**
     * Set once and final, so each instance always runs the same branch.
     */
    public final int caseIndex;

    public SettingsOptionsFunction2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // ua.l_2
    public final Object a(Object o) {
        int caseIndex = this.caseIndex;
        // True is the result of case 22 when no matching entry is found.
        boolean z = true;
        // The cast precedes the switch, so every case throws ClassCastException for an argument
        // that is not a SettingsCallContext.
        SettingsCallContext context = (SettingsCallContext) o;
        switch (caseIndex) {
            case 0:
                {
                    Closeables.hiddenString(197100344180736L, UnitLabels.labels);
                    Activity activity = context.activity;
                    kotlin.jvm.functions.Function0<kotlin.Unit> onChange = context.onConfirm;
                    // The context's onConfirm callback is handed to the menu. show() is called
                    // right away, and the case returns Unit without waiting for the menu to close.
                    new BackupMenu(activity, null, onChange, 10).show();
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(197383812022272L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.btn_backup_info);
                    Closeables.hiddenString(197400991891456L, labels);
                    return string;
                }
            case 2:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(195292162949120L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.other_backup_options);
                    Closeables.hiddenString(195309342818304L, labels);
                    return string;
                }
            case 3:
                {
                    Closeables.hiddenString(196271415492608L, UnitLabels.labels);
                    return 536;
                }
            case 4:
                {
                    BaseApplication app = BaseApplication.instance;
                    app.lang.Pair[] entries = new app.lang.Pair[3];
                    String string = BaseApplication.AppAccess.get().getString(R.string.do_not_show);
                    // Three stored values: "-1" hides the item, "0" enables it, and "1" enables it
                    // in the extra places named in its label.
                    entries[0] = new app.lang.Pair<>("-1", string);
                    String string1 = BaseApplication.AppAccess.get().getString(R.string.enable);
                    entries[1] = new app.lang.Pair<>("0", string1);
                    // The label is the enable text followed by the recommendations text and the
                    // recent-category text in parentheses, ending with an ellipsis.
                    String label = BaseApplication.AppAccess.get().getString(R.string.enable)
                            + " (" + BaseApplication.AppAccess.get()
                            .getString(R.string.also_allow_in_recommendations) + ", "
                            + BaseApplication.AppAccess.get().getString(R.string.cfg_cat_recent) + "\u2026)";
                    entries[2] = new app.lang.Pair<>("1", label);
                    return ia.z_2.L(entries);
                }
            case 5:
                return 586;
            case 6:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
                }
            case 7:
                {
                    BaseApplication app = BaseApplication.instance;
                    app.lang.Pair[] entries = new app.lang.Pair[3];
                    String string = BaseApplication.AppAccess.get()
                            .getString(R.string.cfg_prov_categories_merge_prepend);
                    // The keys "prepend", "mix" and "append" are fixed identifiers; only their
                    // labels come from resources.
                    entries[0] = new app.lang.Pair<>("prepend", string);
                    String string1 = BaseApplication.AppAccess.get()
                            .getString(R.string.cfg_prov_categories_merge_mix);
                    entries[1] = new app.lang.Pair<>("mix", string1);
                    String string2 = BaseApplication.AppAccess.get()
                            .getString(R.string.cfg_prov_categories_merge_append);
                    entries[2] = new app.lang.Pair<>("append", string2);
                    return ia.z_2.L(entries);
                }
            case 8:
                return 2301;
            case 9:
                {
                    app.lang.Lazy init = AppContext.enabled;
                    LibVLC libVlc = AppContext.vlc;
                    // Release is skipped when no instance exists. The field is set to null in both
                    // cases, so the released instance can no longer be reached through
                    // AppContext.vlc.
                    if (libVlc != null) {
                        libVlc.release();
                    }
                    AppContext.vlc = null;
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                // Available only when the context is not restricted; TV mode plays no part here.
                return !context.isRestricted;
            case 11:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.switch_audio_sw);
                }
            case 12:
                {
                    BaseApplication app = BaseApplication.instance;
                    app.lang.Pair[] entries = new app.lang.Pair[5];
                    String string = BaseApplication.AppAccess.get().getString(R.string.no);
                    // The empty-string key is the off choice. The other keys name resolution
                    // tiers, and the "4k" tier covers three heights.
                    entries[0] = new app.lang.Pair<>("", string);
                    entries[1] = new app.lang.Pair<>("sd", "SD (480p)");
                    entries[2] = new app.lang.Pair<>("hd", "HD (720p)");
                    entries[3] = new app.lang.Pair<>("fhd", "Full HD (1080p)");
                    entries[4] = new app.lang.Pair<>("4k", "4K (1440p, 2160p, 4320p)");
                    return ia.z_2.L(entries);
                }
            case 13:
                {
                    boolean enabled = AppSettings.GLOBAL_OPTION.getBoolean(true);
                    // Copies the setting into the static GlobalState.optionEnabled, so code that
                    // reads the static sees the current setting.
                    GlobalState.optionEnabled = enabled;
                    return kotlin.Unit.INSTANCE;
                }
            case 14:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.cfg_tv_guide_transparency);
                }
            case 15:
                return 1195;
            case 16:
                return 1220;
            case 17:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.max_epg_history_to_keep);
                }
            case 18:
                return 2302;
            case 19:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_schedule_epg_reload);
                }
            case 20:
                // Delegates the whole action to SettingsHandlers.handle with the same context.
                SettingsHandlers.handle(context);
                return kotlin.Unit.INSTANCE;
            case 21:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(142541374619648L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                    Closeables.hiddenString(142558554488832L, labels);
                    return string;
                }
            case 22:
                {
                    Closeables.hiddenString(144362440753152L, UnitLabels.labels);
                    // False when Lookups.find locates the session's current key in
                    // GlobalState.entries, true when it returns null.
                    return Lookups.find(GlobalState.entries, SessionState.INSTANCE.currentKey()) != null ? false : z;
                }
            case 23:
                {
                    Closeables.hiddenString(142635863900160L, UnitLabels.labels);
                    BaseApplication app = BaseApplication.instance;
                    String versionName = BaseApplication.AppAccess.get().getVersionName();
                    app.lang.Lazy clockInit = NetworkUtils.sharedLogger;
                    // NetworkUtils.timeOffset is added to the device clock before the elapsed time
                    // is measured. The later long division truncates, so a partial unit is
                    // dropped, and a clock before the release time gives a negative count.
                    long now = System.currentTimeMillis() + NetworkUtils.timeOffset;
                    BaseApplication.AppAccess.get();
                    // 1767564101867L is the release time in epoch milliseconds
                    return versionName + " released " + (now - 1767564101867L) / ba.v_2.r(1) + " days ago";
                }
            case 24:
                {
                    Closeables.hiddenString(144723218006016L, UnitLabels.labels);
                    Preference pinSetting = AppSettings.PIN_CODE;
                    // A null stored value is left unchanged. A non-null value of any length other
                    // than four, such as "123", is reset without the second check running.
                    String value = pinSetting.getString(true);
                    // a stored code must be exactly four digits, otherwise it is reset to the default
                    if (value != null && (value.length() != 4 || !eb.z_2.F(value))) {
                        // Writes the preference's own default value through the SETTINGS_STORE
                        // editor.
                        AppSettings.Editor.set(AppSettings.SETTINGS_STORE, pinSetting, pinSetting.defaultValue());
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 25:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(144993800945664L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                    Closeables.hiddenString(145010980814848L, labels);
                    return string;
                }
            case 26:
                {
                    Closeables.hiddenString(145414707740672L, UnitLabels.labels);
                    MediaLibrary library = MediaLibrary.INSTANCE;
                    // The returned text comes from the static MediaLibrary.describe() at call
                    // time.
                    return MediaLibrary.describe();
                }
            case 27:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(145904334012416L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                    Closeables.hiddenString(145921513881600L, labels);
                    return string;
                }
            case 28:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(142859202199552L, labels);
                    kotlin.Unit result;
                    // When StudioCache reports disabled or secondary, nothing is opened and the
                    // case still returns Unit.
                    if (!StudioCache.isDisabled && !StudioCache.isSecondary) {
                        String password = AppSettings.SETTINGS_PASSWORD.getString(true);
                        // A non-null password for which db.l_2.m0 returns false leads to a prompt.
                        // Its text comes from Closeables.hiddenString, and its ActionDispatcher2
                        // holds the stored password and the context. Any other value opens
                        // MainSettingsScreen directly with no prompt.
                        if (password != null && !db.l_2.m0(password)) {
                            new InputPromptDialog(Closeables.hiddenString(142876382068736L, labels),
                                    new ActionDispatcher2(password, 10, context)).show(context.activity);
                        } else {
                            new MainSettingsScreen().open(context.activity, null);
                        }
                        result = kotlin.Unit.INSTANCE;
                    } else {
                        result = kotlin.Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    String[] labels = UnitLabels.labels;
                    Closeables.hiddenString(143739670495232L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get()
                            .getString(R.string.cfg_channel_manager_categories);
                    Closeables.hiddenString(143756850364416L, labels);
                    String string1 = BaseApplication.AppAccess.get()
                            .getString(R.string.cfg_channel_manager_channels);
                    Closeables.hiddenString(143825569841152L, labels);
                    // This default covers every index not listed, including negatives. It joins
                    // the categories label and the channels label with a comma and a space.
                    return StringFormat.concat(string, ", ", string1);
                }
        }
    }
}
