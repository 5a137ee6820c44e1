/*
 * Packs many small settings-menu callbacks into one Callback class, with the branch chosen by the
 * kind given at construction. Most kinds take the menu state and return a label, a fixed value, a
 * DividerItem or a visibility boolean. A few take other inputs: a launcher item view, a watched
 * item or a playlist entry. One kind, instead of returning a value, shows a restart notice,
 * re-applies the stored locale, clears cached time labels and notifies playback listeners. Callers
 * must pair each kind with the argument type its branch casts to.
 */
package app.settings;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.internal.play_billing.z5_2;

import appnovatica.tv.R;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity2;

import app.channels.ActivityCloser;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.StreamResolver;
import app.channels.TaskScheduler;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import app.core.DeviceInfo;
import app.core.LocaleHelper;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.functions.Callback;
import app.iptv.CatchupSource;
import app.iptv.PlaylistSource2;
import app.lang.Lazy;
import app.lang.Triple;
import kotlin.Unit;
import app.items.DividerItem;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playlist.PlaylistEntryWrapper;
import app.playstate.WatchedPayload;
import app.ranges.IntRangeIterator;
import app.ranges.IntProgression;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.text.Concat;
import app.ui.LauncherPanel;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingValueProvider implements Callback {

    /**
     * Set once and never changed; it selects the switch branch in invoke, and with it the type
     * that obj must have.
     */
    public final int kind;

    public SettingValueProvider(int i) {
        this.kind = i;
    }

    /**
     * obj is cast without a check. Kinds 0 to 25 expect a MenuState, 26 a
     * LauncherPanel.LauncherItemView, 27 a WatchedPayload.WatchedItem, and 28 and every other
     * value a PlaylistStore.PlaylistEntry. A mismatched argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // Only case 27 assigns this, and it stays null when the channel lookup misses.
        Triple triple = null;
        String[] strArr = UnitLabels.labels;
        boolean z = false;
        switch (this.kind) {
            // Cases 0, 1, 6, 10 and 13 build a new DividerItem with a fixed int argument on each
            // call, so no instance is shared between menus.
            case 0:
                MenuState menuState = (MenuState) obj;
                return new DividerItem(49);
            case 1:
                MenuState menuState2 = (MenuState) obj;
                return new DividerItem(50);
            case 2:
                MenuState menuState3 = (MenuState) obj;
                // Text cases fetch their string resource from the application context on every
                // call rather than caching it.
                BaseApplication baseApplication = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.pos_center_bottom);
            case 3:
                MenuState menuState4 = (MenuState) obj;
                BaseApplication baseApplication2 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.swipe_vertical);
            case 4:
                // Kinds 4 and 5 give the same result, both delegating to
                // ActionMenu.getPlayerActions with the menu state.
                return ActionMenu.getPlayerActions((MenuState) obj);
            case 5:
                return ActionMenu.getPlayerActions((MenuState) obj);
            case 6:
                MenuState menuState5 = (MenuState) obj;
                return new DividerItem(51);
            case 7:
                MenuState menuState6 = (MenuState) obj;
                BaseApplication baseApplication3 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_player_pip_position_tr);
            case 8:
                MenuState menuState7 = (MenuState) obj;
                BaseApplication baseApplication4 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_section_desc);
            case 9:
                MenuState menuState8 = (MenuState) obj;
                BaseApplication baseApplication5 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.menu_tv_guide_cfg);
            case 10:
                MenuState menuState9 = (MenuState) obj;
                return new DividerItem(34);
            case 11:
                MenuState menuState10 = (MenuState) obj;
                Lazy lazy = DeviceInfo.app;
                // Returns the inverse of the lazily read storage flag: true there gives false
                // here. The value is unboxed, so it must be a non-null Boolean.
                Object value = DeviceInfo.storageFlag.getValue();
                return Boolean.valueOf(!((Boolean) value).booleanValue());
            case 12:
                MenuState menuState11 = (MenuState) obj;
                int i2 = Build.VERSION.SDK_INT;
                // True from API level 28 upward; on API 27 or lower it yields false.
                return Boolean.valueOf(i2 >= 28);
            case 13:
                MenuState menuState12 = (MenuState) obj;
                return new DividerItem(71);
            case 14:
                MenuState menuState13 = (MenuState) obj;
                return "#2";
            case 15:
                MenuState menuState14 = (MenuState) obj;
                BaseApplication baseApplication6 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.field_name_of_tv_show);
            case 16:
                MenuState menuState15 = (MenuState) obj;
                BaseApplication baseApplication7 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.settings_palette_style);
            case 17:
                MenuState menuState16 = (MenuState) obj;
                BaseApplication baseApplication8 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.opacity);
            case 18:
                MenuState menuState17 = (MenuState) obj;
                return 2580;
            case 19:
                MenuState menuState18 = (MenuState) obj;
                BaseApplication baseApplication9 = BaseApplication.instance;
                // The option map is built from three pieces merged in order: key "0" with the
                // localized "no" text, then the entries for -2, -5 and -10, then 1 through 25.
                Map emptyMap = Collections.singletonMap("0", BaseApplication.AppAccess.get().getString(R.string.no));
                Iterable list5 = Arrays.asList(new Integer[]{-2, -5, -10});
                ArrayList arrayList5 = new ArrayList<>(CollectionUtils.copyOf(list5));
                for (Number number : (Iterable<Number>) list5) {
                    int intValue = number.intValue();
                    // The key keeps the sign while the label uses Math.abs. For example, -10 gives
                    // key "-10" and a label joined from 10 and "%".
                    android.support.v4.media.a_2.o(String.valueOf(intValue), Concat.join(Math.abs(intValue), "%"), arrayList5);
                }
                Map merged = MapUtils.merge(emptyMap, arrayList5);
                IntProgression intProgression4 = new IntProgression(1, 25, 1);
                ArrayList arrayList6 = new ArrayList<>(CollectionUtils.copyOf(intProgression4));
                Iterator intIterator = intProgression4.iterator();
                // The loop reads the iterator's hasNext field directly, so the progression must
                // hand out an IntRangeIterator. Each step adds the number as both key and label,
                // for example 7 giving "7" and "7".
                while (((IntRangeIterator) intIterator).hasNext) {
                    int nextInt = ((IntRangeIterator) intIterator).nextInt();
                    android.support.v4.media.a_2.o(String.valueOf(nextInt), String.valueOf(nextInt), arrayList6);
                }
                return MapUtils.merge(merged, arrayList6);
            case 20:
                MenuState menuState19 = (MenuState) obj;
                boolean ready = UiHelper.ready;
                Activity activity = menuState19.activity;
                BaseApplication baseApplication10 = BaseApplication.instance;
                // The notice joins fixed English text with the localized explanation in
                // parentheses.
                UiHelper.showMessage(activity, "Restart the app" + " (" + BaseApplication.AppAccess.get().getString(R.string.feature_requires_restart) + ")", null);
                // emptyToNull turns an empty stored path into null, so the locale is re-applied
                // only when a non-empty value is stored.
                String string4 = StringUtils.emptyToNull(Settings2.exportPath.getString(true));
                if (string4 != null) {
                    LocaleHelper.applyLocale(menuState19.activity, string4, true);
                }
                // Clears every entry of the shared day/hour label array before the listeners are
                // told of the change.
                Arrays.fill(TimeFormats.dayHourLabels, null);
                CopyOnWriteArrayList<PlaybackEvents.Listener> listeners = PlaybackEvents.listeners;
                // Every registered playback listener is run through runOnListeners with a
                // SettingsValueProvider of kind 16.
                PlaybackEvents.runOnListeners(new SettingsValueProvider(16));
                return Unit.INSTANCE;
            case 21:
                MenuState menuState20 = (MenuState) obj;
                BaseApplication baseApplication11 = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.text_style);
            case 22:
                MenuState menuState21 = (MenuState) obj;
                BaseApplication baseApplication12 = BaseApplication.instance;
                String string5 = BaseApplication.AppAccess.get().getString(R.string.btn_provider_deactivate);
                // Capitalize the first character
                if (string5.length() > 0) {
                    // The length check keeps charAt(0) from throwing; an empty string is returned
                    // unchanged.
                    StringBuilder stringBuilder = new StringBuilder();
                    char charAt = string5.charAt(0);
                    // Only a lowercase first character is title-cased with the default locale; any
                    // other first character is kept as it is. That character and the original
                    // string from index 1 go to z5_2.k.
                    string5 = z5_2.k(stringBuilder, Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt), string5, 1);
                }
                return string5;
            case 23:
                MenuState menuState22 = (MenuState) obj;
                BaseApplication baseApplication13 = BaseApplication.instance;
                String string6 = BaseApplication.AppAccess.get().getString(R.string.select_from_gallery);
                // Capitalize the first character
                if (string6.length() > 0) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    char charAt2 = string6.charAt(0);
                    // Same first-character rule as case 22, applied to the gallery label.
                    string6 = z5_2.k(stringBuilder2, Character.isLowerCase(charAt2) ? CharUtils.titlecase(charAt2, Locale.getDefault()) : String.valueOf(charAt2), string6, 1);
                }
                return string6;
            case 24:
                MenuState menuState23 = (MenuState) obj;
                Closeables.hiddenString(105669080383488L, strArr);
                BaseApplication baseApplication14 = BaseApplication.instance;
                String string7 = BaseApplication.AppAccess.get().getString(R.string.menu_settings);
                Closeables.hiddenString(105686260252672L, strArr);
                return string7;
            case 25:
                MenuState menuState24 = (MenuState) obj;
                Closeables.hiddenString(105630425677824L, strArr);
                return 440;
            case 26:
                LauncherPanel.LauncherItemView launcherItemView = (LauncherPanel.LauncherItemView) obj;
                // The result is true only when all of these hold: dividers are shown, the search
                // feature is enabled, the playlist store has active items, the pin setting is
                // false and the timeout is not negative. For example, pin false with timeout 30
                // gives true, and timeout -1 gives false.
                if (ActionMenu.MenuFlags.showDividers && MainActivity2.AppFeatures.Search.enabled) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasActiveItems()) {
                        // The flag is read once from the settings and cached afterwards
                        Boolean cachedFlag = ActivityCloser.cachedPinSetting;
                        boolean booleanValue;
                        if (cachedFlag != null) {
                            booleanValue = cachedFlag;
                        } else {
                            // The first read stores the setting in
                            // ActivityCloser.cachedPinSetting, and every later call here uses that
                            // cached value even if the setting changes.
                            booleanValue = Settings2.pinSetting.getBoolean(true);
                            ActivityCloser.cachedPinSetting = booleanValue;
                        }
                        // The long timeout is narrowed to int before the sign test, so a stored
                        // value beyond int range can wrap and flip the outcome.
                        if (!booleanValue && (int) Settings2.timeout.getLong(true) >= 0) {
                            z = true;
                        }
                    }
                }
                return z;
            case 27:
                WatchedPayload.WatchedItem watchedItem = (WatchedPayload.WatchedItem) obj;
                TaskScheduler.instance.getClass();
                // Looks the channel up by the watched item's key in the scheduler's channel
                // source; a miss leaves the result null.
                Channel2 findChannel = EpgRepository.findChannel(TaskScheduler.channelSource, watchedItem.channel.key);
                if (findChannel != null) {
                    // The Triple holds a new Show for the watched channel, the found Channel2, and
                    // the source from StreamResolver.resolveSource with argument 4.
                    triple = new Triple(new Show(watchedItem.channel), findChannel, StreamResolver.resolveSource(4, findChannel));
                }
                return triple;
            case 28:
                PlaylistStore.PlaylistEntry playlistEntry = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(94609539596288L, strArr);
                // Each call returns a new CatchupSource built with false; the entry is cast but
                // not otherwise read.
                return new CatchupSource(false);
            default:
                PlaylistStore.PlaylistEntry playlistEntry2 = (PlaylistStore.PlaylistEntry) obj;
                Closeables.hiddenString(95378338742272L, strArr);
                // Wraps the entry in a PlaylistEntryWrapper with argument 1 and builds a
                // PlaylistSource2 around it with fixed arguments 2 and 6.
                return new PlaylistSource2(Integer.valueOf(2), new PlaylistEntryWrapper(playlistEntry2, 1), 6);
        }
    }
}
