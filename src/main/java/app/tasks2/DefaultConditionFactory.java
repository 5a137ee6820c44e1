/*
 * Maps a numeric kind to one small callback body, so one class serves many menu, player and list
 * call sites. The kind fixed at construction picks a branch in invoke. That branch casts the
 * single argument to the type it expects and returns a value of its own shape. The shapes are
 * option maps for settings lists, Triples of a fixed integer plus optional title and detail text
 * for player menu rows, Booleans for visibility checks, view holders, strings, or Unit after a
 * side effect. A caller must pair each kind with the argument type its branch casts to, or invoke
 * throws ClassCastException.
 */
package app.tasks2;

import app.functions.Callback;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import appnovatica.tv.R;
import app.settings.ResolutionComparator;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DefaultConditionFactory implements Callback {
    /**
     * Selects the branch of invoke; any value outside 0 to 28 takes the default branch, which
     * expects a MenuState.
     */
    public final int kind;

    public DefaultConditionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 11, the branch that wraps a View in a SearchDialog.ViewHolder; the dialog
     * argument itself is not stored.
     */
    public DefaultConditionFactory(SearchDialog searchDialog) {
        this.kind = 11;
    }

    /** The same as invoke, under the name that the main menu's flag checks call. */
    public final Object apply(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                app.settings.MenuState state = (app.settings.MenuState) obj;
                // Steps the range 30..900 by 30, giving the 30 second counts 30, 60, ..., 900.
                Iterable seconds = app.collections.ListUtils.toList(app.ranges.MathUtils.step(new app.ranges.IntProgression(30, 900, 1), 30));
                // Presizes the map from the number of values, never below 16.
                int capacity = app.collections.MapUtils.capacity(ia.IterableUtils.sizeOrDefault(seconds));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = seconds.iterator();
                while (it.hasNext()) {
                    int value = ((Number) it.next()).intValue();
                    String string = String.valueOf(value);
                    app.core2.LazyThreadLocal<SimpleDateFormat> formatter = app.core.DurationFormat.formatter;
                    // Each entry maps the count as text to its formatted duration in milliseconds;
                    // for 90 the key is "90" and the value is formatDuration(90000), and insertion
                    // order keeps the list ascending.
                    linkedHashMap.put(string, app.core.DurationFormat.formatDuration((long) (Integer.valueOf(value).doubleValue() * 1000L)));
                }
                return linkedHashMap;
            // Ticks the bottom-sheet item when levelSetting, narrowed to int, is above zero; a
            // stored 0 or negative value leaves it unticked.
            case 1:
                ((BottomSheet.Item) obj).setChecked((int) app.settings.Settings2.levelSetting.getLong(true) > 0);
                return kotlin.Unit.INSTANCE;
            case 2:
                app.display.PlaybackState state2 = (app.display.PlaybackState) obj;
                // The Triple holds a fixed integer, no title, and the current channel's name as
                // detail.
                return new app.lang.Triple(Integer.valueOf(2103), null, state2.channel.name);
            case 3:
                app.display.PlaybackState playbackState = (app.display.PlaybackState) obj;
                // Shows a fresh player menu dialog on the activity of the playback state.
                new PlayerMenuDialog(playbackState, 0, null, null, 30).show(playbackState.activity);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((app.display.PlaybackState) obj).getClass();
                return new app.lang.Triple(Integer.valueOf(1170), null, null);
            case 5:
                app.display.PlaybackState state3 = (app.display.PlaybackState) obj;
                app.channels.AlternativeChannels.AlternativeStore store = app.channels.AlternativeChannels.store;
                // True only when AlternativeChannels has an alternatives entry for the current
                // channel; a null lookup means none.
                return Boolean.valueOf(app.channels.AlternativeChannels.alternativesOf(state3.channel) != null);
            case 6:
                app.display.PlaybackState state4 = (app.display.PlaybackState) obj;
                state4.getClass();
                // The detail is the playlist length as text, so a playlist of 12 entries gives
                // "12".
                int count = state4.playlist.size();
                return new app.lang.Triple(Integer.valueOf(632), null, String.valueOf(count));
            case 7:
                app.display.PlaybackState state5 = (app.display.PlaybackState) obj;
                boolean enabled = false;
                // All four must hold: running as phone, the phone setting on, bit 128 set in the
                // provider flags, and the refresh state active; any one failing returns false.
                if (app.settings.AppFlags.isPhone && app.settings.Settings2.phoneSetting.getBoolean(true) && (app.actions.ProviderFlags.flags & 128) == 128) {
                    app.channels.TaskScheduler.INSTANCE.getClass();
                    if (app.channels.TaskScheduler.refreshState.isActive()) {
                        enabled = true;
                    }
                }
                return Boolean.valueOf(enabled);
            case 8:
                app.display.PlaybackState state6 = (app.display.PlaybackState) obj;
                state6.getClass();
                // isPaused() ^ true is true while playing, so a playing player gets the pause-on
                // title and details and a paused one the pause-off pair.
                int titleRes = state6.activity.player.isPaused() ^ true ? R.string.player_menu_set_pause_on_title : R.string.player_menu_set_pause_off_title;
                String string2 = BaseApplication.AppAccess.get().getString(titleRes);
                int detailsRes = state6.activity.player.isPaused() ^ true ? R.string.player_menu_set_pause_on_details : R.string.player_menu_set_pause_off_details;
                return new app.lang.Triple(Integer.valueOf(1037), string2, BaseApplication.AppAccess.get().getString(detailsRes));
            // Always answers true, whatever the playback state.
            case 9:
                app.display.PlaybackState state7 = (app.display.PlaybackState) obj;
                SourceLoader.Choice choice = SourceLoader.Choice.SELECT_ANOTHER;
                return Boolean.TRUE;
            case 10:
                // Only the "search" key follows the showDividers flag; every other key answers
                // true.
                return Boolean.valueOf(app.util.ObjectUtils.areEqual((String) obj, "search") ? app.settings.ActionMenu.MenuFlags.showDividers : true);
            case 11:
                // Wraps the given row view; kind 12 below does the same for the modal controller.
                return new SearchDialog.ViewHolder((View) obj);
            case 12:
                return new ModalController.ViewHolder((View) obj);
            case 13:
                return ((app.model2.Show) obj).getTitle();
            case 14:
                return ((app.model2.Show) obj).getTitle();
            case 15:
                // Calendar field 1 is YEAR, so the label is the date's year followed by a colon
                // and a space.
                return String.valueOf(((db.DateValue) obj).toCalendar().get(1)) + ": ";
            case 16:
                if (((Boolean) obj).booleanValue()) {
                    // Only a true argument posts the settings task to the main thread; false does
                    // nothing.
                    actions.SessionManager.runOnMain(new app.tasks.SettingsSupplier(23));
                }
                return kotlin.Unit.INSTANCE;
            case 17:
                app.folder.VodNode vodNode = (app.folder.VodNode) obj;
                // added is read as seconds and scaled by 1000 to milliseconds;
                // NetworkUtils.lastErrorTime is added to the current time before the comparison,
                // shifting the window.
                int added = vodNode.info.added;
                if (added > 0) {
                    app.lang.Lazy lazy = app.core2.NetworkUtils.sharedLogger;
                    // Added to the provider's library in the last 14 days, as the root's gate reads it.
                    if (app.serial.StringUtils.daysToMillis(14) + (added * 1000L) >= System.currentTimeMillis() + app.core2.NetworkUtils.lastErrorTime) {
                        return Boolean.TRUE;
                    }
                }
                app.model2.GroupType groupType = vodNode.kind;
                // Outside the window, or when added is 0 or less, only a group type other
                // than Show and DeferredGroup that is not visible yields true.
                return Boolean.valueOf(groupType != app.model2.GroupType.Show && groupType != app.model2.GroupType.DeferredGroup && !groupType.visible);
            case 18:
                Object[] objArr = new Object[1];
                Byte b = (Byte) obj;
                objArr[0] = b;
                b.byteValue();
                String[] strArr = app.units.UnitLabels.labels;
                // Formats the byte with a format string taken from the label table and returns the
                // result.
                String formatted = String.format(app.channels.Closeables.hiddenString(139174120259584L, strArr), Arrays.copyOf(objArr, 1));
                app.channels.Closeables.hiddenString(139195595096064L, strArr);
                return formatted;
            case 19:
                // The menu's activity both launches the intents and shows the messages.
                Activity activity = ((app.settings.MenuState) obj).activity;
                // try each settings screen until one opens
                Iterator intents = Arrays.asList(new Intent("android.search.action.SEARCH_SETTINGS").putExtra("extra_launch_settings_from_app", activity.getPackageName()), new Intent("android.settings.SETTINGS").putExtra(":settings:show_fragment", "com.android.tv.settings.device.apps.SearchFragment"), new Intent("android.settings.HOME_SETTINGS"), new Intent("android.settings.SETTINGS")).iterator();
                // A launch that throws moves on to the next intent; the first that starts shows
                // the hint and ends the loop through the return below, so later intents are not
                // tried.
                while (true) {
                    if (intents.hasNext()) {
                        Intent intent = (Intent) intents.next();
                        try {
                            activity.startActivity(intent);
                            app.core.UiHelper.showMessage(activity, "Find 'Searchable apps' and enable", null);
                        } catch (Exception ignored) {
                            continue;
                        }
                    } else {
                        boolean uiEnabled = app.core.UiHelper.enabled;
                        // Reached only when every intent threw; shows the generic error message on
                        // the activity.
                        com.google.android.gms.internal.play_billing.z5_2.m(R.string.error_occurred, activity, null);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 20:
                app.core3.HintBuilder.HintParams hintParams = (app.core3.HintBuilder.HintParams) obj;
                hintParams.getClass();
                return BaseApplication.AppAccess.get().getString(R.string.hint_right_archives);
            case 21:
                app.core3.HintBuilder.HintParams hintParams2 = (app.core3.HintBuilder.HintParams) obj;
                hintParams2.getClass();
                return BaseApplication.AppAccess.get().getString(R.string.hint_fav_sorting);
            case 22:
                ((app.core3.HintBuilder.HintParams) obj).getClass();
                return Boolean.TRUE;
            case 23:
                ((app.channels.PlaybackEvents.Listener) obj).onRefresh();
                return kotlin.Unit.INSTANCE;
            case 24:
                ((app.channels.PlaybackEvents.Listener) obj).getClass();
                BaseApplication application = BaseApplication.instance;
                app.channels.Closeables.hiddenString(26847840567296L, app.units.UnitLabels.labels);
                return kotlin.Unit.INSTANCE;
            case 25:
                ((app.settings.MenuState) obj).getClass();
                return 49;
            case 26:
                ((app.settings.MenuState) obj).getClass();
                String customValue = app.settings.Settings2.valueSetting.getString(true);
                // True when the custom value is unset or blank by StringChecks.isBlank.
                return Boolean.valueOf(customValue == null || app.text.StringChecks.isBlank(customValue));
            case 27:
                app.settings.MenuState state8 = (app.settings.MenuState) obj;
                state8.getClass();
                List<Integer> list = app.display.DisplayModeSwitcher.preferredModeIds;
                Iterable displayModes = app.display.DisplayModeSwitcher.getRefreshableModes(state8.activity);
                // keep one mode per resolution
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                for (Object item : displayModes) {
                    Display.Mode displayMode = (Display.Mode) item;
                    // Uniqueness is by pixel count, width times height, so modes that differ only
                    // in refresh rate collapse to the first one seen; sizes with equal area, such
                    // as 1920×1080 and 1080×1920, also collapse.
                    if (hashSet.add(Integer.valueOf(displayMode.getPhysicalHeight() * displayMode.getPhysicalWidth()))) {
                        arrayList.add(item);
                    }
                }
                // Sorted by ResolutionComparator and then reversed, so the list runs opposite to
                // the comparator's order.
                List sortedModes = app.collections.ListUtils.reversed(app.collections.ListUtils.sortedWith(arrayList, new ResolutionComparator<>()));
                // A single distinct resolution leaves nothing to switch between, so the map holds
                // only an empty key labelled as unsupported; zero modes falls through and yields
                // only the "no" option.
                if (sortedModes.size() == 1) {
                    return Collections.singletonMap("", BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device));
                }
                // A leading null becomes the "no" option, keyed by the empty string, ahead of the
                // modes.
                ArrayList options = app.collections.ListUtils.plus(Collections.singletonList(null), sortedModes);
                int optionCapacity = app.collections.MapUtils.capacity(ia.IterableUtils.sizeOrDefault(options));
                if (optionCapacity < 16) {
                    optionCapacity = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(optionCapacity);
                Iterator optionIterator = options.iterator();
                while (optionIterator.hasNext()) {
                    Display.Mode mode = (Display.Mode) optionIterator.next();
                    // Key and label are both width×height, e.g. "3840×2160"; since areas are
                    // distinct after the dedup, no key overwrites another.
                    app.lang.Pair pair = mode == null ? new app.lang.Pair("", BaseApplication.AppAccess.get().getString(R.string.no)) : new app.lang.Pair(mode.getPhysicalWidth() + "×" + mode.getPhysicalHeight(), mode.getPhysicalWidth() + "×" + mode.getPhysicalHeight());
                    linkedHashMap2.put(pair.first, pair.second);
                }
                return linkedHashMap2;
            case 28:
                ((app.settings.MenuState) obj).getClass();
                return BaseApplication.AppAccess.get().getString(R.string.about_app);
            default:
                // Any kind from 29 up, or below 0, lands here and expects a MenuState.
                app.settings.MenuState state9 = (app.settings.MenuState) obj;
                Activity activity2 = state9.activity;
                kotlin.jvm.functions.Function0 action = state9.onConfirm;
                app.channels.Closeables.hiddenString(25245817765888L, app.units.UnitLabels.labels);
                MenuAction moduleDialogs = app.settings.ActionMenu.dialogs;
                // A registered dialogs action takes over entirely, and onConfirm is then not run.
                if (moduleDialogs != null) {
                    moduleDialogs.invoke(activity2);
                } else {
                    // Without it, the premium state is refreshed before the optional onConfirm
                    // callback runs.
                    BaseApplication.AppAccess.get().premiumManager.refresh();
                    studio.daldefen.ottnavigator.StudioCache cache = studio.daldefen.ottnavigator.StudioCache.INSTANCE;
                    if (action != null) {
                        action.invoke();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
