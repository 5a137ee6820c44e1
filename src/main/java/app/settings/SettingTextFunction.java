/*
 * Answers settings-menu queries by variant. Some variants return a localized title, a map from
 * stored option keys to localized labels, a Boolean that decides whether a row shows, or a plain
 * integer. Others act and return Unit: they show a restart notice, open a text view with device
 * details, or copy a setting into static state held by HttpFetcher, NetworkUtils and
 * NodeComparators. Those change actions read the setting back, so they see a new value only once
 * it has been stored. Variants outside 0 to 28 return the cyclic category navigation title.
 */
package app.settings;

import app.functions.Callback;

import app.actions.ProviderFlags;
import app.actions.SettingsSupplier;

import android.app.Activity;
import android.os.Build;

import app.channels.Closeables;
import appnovatica.tv.R;

import app.collections.ListUtils;
import app.collections.MapUtils;

import com.google.android.gms.internal.play_billing.z5_2;

import app.core.DeviceIds;
import app.core.DeviceInfo;
import app.core.NodeComparators;
import app.core.Installation;
import app.core.UiHelper;

import kotlin.jvm.functions.Function1;

import app.http.HttpFetcher;

import java.util.Arrays;

import app.lang.Lazy;
import app.lang.Pair;
import kotlin.Unit;

import app.core2.NetworkUtils;

import app.playback.PlaylistStore;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import app.tasks2.CustomTabOpener;

import app.text.StringChecks;

import app.units.UnitLabels;
import app.playback.Flags;


public final class SettingTextFunction implements Callback {
    /**
     * Picks the branch that invoke runs; it is fixed for the life of the instance.
     */
    public final int variant;

    public SettingTextFunction(int i) {
        this.variant = i;
    }

    // Each variant supplies one setting's title, option map, visibility flag or change action.
    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        boolean z = false;
        // The cast runs before the switch, so every variant requires a MenuState argument, even
        // when it ignores it.
        MenuState state = (MenuState) obj;
        switch (i) {
            case 0: {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(145822729633792L, strArr);
                boolean active = UiHelper.active;
                Activity activity = state.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart);
                Closeables.hiddenString(145839909502976L, strArr);
                // Shows the restart notice on the menu's own activity and returns Unit, so callers
                // get no value.
                UiHelper.showMessage(activity, string, null);
                return Unit.INSTANCE;
            }
            case 1: {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(142691698475008L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.show_installation_number);
                Closeables.hiddenString(142713173311488L, strArr);
                Lazy cache = Installation.lazyValue;
                String[] strArr2 = new String[3];
                String deviceId = DeviceIds.getDeviceId();
                Closeables.hiddenString(142777597820928L, strArr);
                // The three entries are, in order, the formatted device id, the device name with
                // build variant and provider flags, and the HTTP client's device info string.
                strArr2[0] = Installation.formatId(deviceId);
                // Only a space separates Build.DEVICE from the variant; the variant and
                // ProviderFlags.describe() are joined directly.
                strArr2[1] = Build.DEVICE + " " + BaseApplication.AppAccess.get().getVariant() + ProviderFlags.describe();
                strArr2[2] = HttpFetcher.deviceInfo;
                String text = ListUtils.joinToString(Arrays.asList(strArr2), Closeables.hiddenString(142837727363072L, strArr), null, null, null, 62);
                // The joined text is shown under the installation-number title, opened from the
                // menu's activity.
                new CustomTabOpener(string, text, true).show(state.activity);
                return Unit.INSTANCE;
            }
            case 2: {
                String[] strArr = UnitLabels.labels;
                Closeables.hiddenString(143658066116608L, strArr);
                BaseApplication baseApplication = BaseApplication.instance;
                String string = BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager);
                Closeables.hiddenString(143675245985792L, strArr);
                return string;
            }
            case 3:
                return 3;
            case 4: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.player_select_screen_main);
            }
            case 5: {
                boolean active = UiHelper.active;
                Activity activity = state.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                z5_2.m(R.string.feature_requires_restart, activity, null);
                return Unit.INSTANCE;
            }
            case 6: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_extended);
            }
            case 7:
                // Visible while StudioCache is not disabled.
                return Boolean.valueOf(!StudioCache.disabled);
            case 8: {
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // True while the playlist store has active items, checked at call time.
                return Boolean.valueOf(PlaylistStore.hasActiveItems());
            }
            case 9: {
                boolean enabled = ActionMenu.Flags.enabled;
                Lazy lazy = DeviceInfo.app;
                // True only in non-debug builds.
                return Boolean.valueOf(!DeviceInfo.isDebugBuild());
            }
            case 10: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.ignored_words);
            }
            case 11: {
                BaseApplication baseApplication = BaseApplication.instance;
                // The keys, not the labels, are what the setting stores, so a stored value with no
                // matching key has no label here.
                return MapUtils.mapOf(new Pair("no", BaseApplication.AppAccess.get().getString(R.string.do_not_show)), new Pair("auto", BaseApplication.AppAccess.get().getString(R.string.choose_auto)), new Pair("prov", BaseApplication.AppAccess.get().getString(R.string.cfg_logo_from_provider)), new Pair("file", BaseApplication.AppAccess.get().getString(R.string.cfg_logo_from_file)), new Pair("epg", BaseApplication.AppAccess.get().getString(R.string.cfg_logo_from_epg)));
            }
            case 12:
                // Queried from the activity's PackageManager on each call, so the row shows only
                // where the device declares the picture-in-picture feature.
                return Boolean.valueOf(state.activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture"));
            case 13:
                // Replaces the static user-agent supplier on HttpFetcher with a new one each time
                // this runs.
                HttpFetcher.userAgentProvider = new SettingsSupplier(5);
                return Unit.INSTANCE;
            case 14: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.verify_net_before_update);
            }
            case 15: {
                boolean active = UiHelper.active;
                Activity activity = state.activity;
                BaseApplication baseApplication = BaseApplication.instance;
                z5_2.m(R.string.feature_requires_restart, activity, null);
                return Unit.INSTANCE;
            }
            case 16: {
                Lazy logger = NetworkUtils.logger;
                // Setting is in minutes, stored in milliseconds.
                NetworkUtils.lastReportTime = (int) Settings2.reportIntervalSetting.getLong(true) * 60000L;
                return Unit.INSTANCE;
            }
            case 17:
                return 634;
            case 18: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_spacing_between_elem);
            }
            case 19: {
                BaseApplication baseApplication = BaseApplication.instance;
                return MapUtils.mapOf(new Pair("freq", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_freq)), new Pair("prov", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov)), new Pair("name", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_name)), new Pair("numb", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_numb)));
            }
            case 20: {
                BaseApplication baseApplication = BaseApplication.instance;
                // Unlike the map for variant 19, this one starts with a by-default entry and has
                // no "numb" entry.
                return MapUtils.mapOf(new Pair("", BaseApplication.AppAccess.get().getString(R.string.by_default)), new Pair("freq", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_freq)), new Pair("prov", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_prov)), new Pair("name", BaseApplication.AppAccess.get().getString(R.string.settings_channel_sort_mode_name)));
            }
            case 21:
                // Copies the current sort comparator into the static NodeComparators field,
                // replacing the previous one.
                NodeComparators.comparator = Settings2.sortComparatorSetting.get(true);
                return Unit.INSTANCE;
            case 22: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_channel_manager_categories);
            }
            case 23: {
                String value = AppSettings.cardModeSetting.getString();
                // The hint shows only when a card mode is set and the card count is below 100. A
                // card mode with a count of 50 warns, while a count of 100, a null mode, or a mode
                // not starting with "card" does nothing.
                if (value != null && StringChecks.startsWith(value, "card", false) && AppSettings.cardCountSetting.getInt() < 100) {
                    boolean active = UiHelper.active;
                    Activity activity = state.activity;
                    BaseApplication baseApplication = BaseApplication.instance;
                    z5_2.m(R.string.recommend_disabling_item_description, activity, null);
                }
                return Unit.INSTANCE;
            }
            case 24:
                // The stored long is cast to int before the test, so -1 hides the row and 0 shows
                // it.
                return (int) Settings2.counterSetting.getLong(true) >= 0 ? true : z;
            case 25:
                // Visible only until the menu state records a save.
                return Boolean.valueOf(!state.hasSaved);
            case 26: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.fold_ch_by);
            }
            case 27:
                // True only when the mode setting is exactly 0.
                return (int) Settings2.modeSetting.getLong(true) == 0 ? true : z;
            case 28:
                // Passes the state's own progress flag through unchanged.
                return Boolean.valueOf(state.showProgress);
            // Any other variant, including negatives and values above 28, returns this title.
            default: {
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_cyclic_category_navigation);
            }
        }
    }
}
