/*
 * Implements one single-argument callback whose behaviour is picked by a number fixed at
 * construction, so many unrelated menu and player callbacks share a single class. Each call casts
 * its argument to the type that branch expects, such as a playback state, a menu state, a VOD node
 * or a string. It then returns a localized label, a predicate result, a built option map or a
 * divider triple, or it starts a UI action and returns the Kotlin unit value. Branches share no
 * mutable state; they read application-wide singletons, settings and the application's string
 * resources.
 */
package app.tasks2;

import android.app.Activity;
import android.net.Uri;
import android.view.Display;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.DeviceIds;
import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core.Installation;
import app.core.UiHelper;
import app.core2.UrlBuilder;
import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.display.DisplayModeSwitcher;
import app.display.PlaybackState;
import app.folder.VodNode;
import app.items.DividerItem;
import app.model2.Channel2;
import app.playback.ImageLoaderHolder;
import app.playback.PlaylistStore;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.MenuState;
import app.settings.RefreshRateComparator;
import app.tasks.PlaybackAction;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.util2.MiscUtils;
import appnovatica.tv.R;
import player.StringFormat;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

    /**
     * Each instance acts as one fixed callback; a caller must create it with the id matching the
     * argument type it will pass, or the cast inside the chosen branch throws ClassCastException.
     */
    public final class MenuActionSwitch implements ua.l_2 {
        /**
         * Set once in the constructor and never changed, so every call to the same instance takes
         * the same branch.
         */
        public final int classId;

        public MenuActionSwitch(int i) {
            this.classId = i;
        }

        /**
         * Dispatches on the class id and returns that branch's result; ids outside 0 to 28 fall
         * through to the default branch and return the boxed integer 1307 instead of throwing.
         */
        @Override
        public final Object a(Object obj) {
            // string table named by the hidden-string lookups
            String[] labels = UnitLabels.labels;
            switch (this.classId) {
                case 0:
                    BaseApplication baseApplication = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.font_size_sm);
                case 1:
                    String url = (String) obj;
                    // The URL argument is read but not used; the branch always answers false after
                    // the lookup.
                    Closeables.hiddenString(133625022513152L, labels);
                    return Boolean.FALSE;
                case 2:
                    return new app.lang.Triple(new DividerItem(93), null, null);
                case 3:
                    new SearchDialog(((PlaybackState) obj).activity, null, null, null, 118);
                    return kotlin.Unit.INSTANCE;
                case 4:
                    return new app.lang.Triple(new DividerItem(90), null, null);
                case 5:
                    PlaybackState acts = (PlaybackState) obj;
                    // Live channels get a timeshift choice sheet with two entries, each bound to
                    // its own action over the same state, while other content skips the sheet and
                    // starts playback straight away.
                    if (acts.isLive()) {
                        BaseApplication baseApplication2 = BaseApplication.instance;
                        String string2 = BaseApplication.AppAccess.get().getString(R.string.player_menu_timeshift);
                        String concat = StringFormat.concat(string2, ". ", BaseApplication.AppAccess.get().getString(R.string.player_menu_timeshift_on_details));
                        BottomSheet sheet = new BottomSheet(6, concat, null);
                        BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.archive_auto_seek_no), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new PlaybackAction(3, acts), 65534);
                        BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.pla_timeshift_from_current), null, null, false, false, null, null, null, null, null, null, false, null, null, false, new PlayerActionSupplier(0, acts), 65534);
                        sheet.show(acts.activity);
                    } else {
                        // Passes the show, channel and breadcrumb from the state with zero offsets
                        // and false for the boolean argument.
                        PlayerActivity.startPlayback(acts.activity, 0, acts.show, acts.channel, acts.bread, 0, 0L, false, 112);
                    }
                    return kotlin.Unit.INSTANCE;
                case 6:
                    ((BottomSheet.Item) obj).setChecked(AppSettings.option.get());
                    return kotlin.Unit.INSTANCE;
                case 7:
                    String normalized = ba.v_2.Q(((VodNode) obj).info.title);
                    // Falls back to a fixed emoji string when normalization yields null, so the
                    // result is never null.
                    return normalized == null ? "\ud83c\udf9e" : normalized;
                case 8:
                    return new ModalController.ViewHolder((View) obj);
                case 9:
                    ((PlaybackEvents.Listener) obj).onReady();
                    return kotlin.Unit.INSTANCE;
                case 10:
                    BaseApplication baseApplication11 = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_premium);
                case 11:
                    String str = (String) obj;
                    // Returns false for strings made only of digits or already held in the
                    // loader's set, and true for any other string.
                    if (MiscUtils.isDigitsOnly(str) || ((Set) ImageLoaderHolder.thumbnailLoader.getValue()).contains(str)) {
                        return false;
                    }
                    return true;
                case 12:
                    String key = (String) obj;
                    String lookup = ConfigLoader.lookup(key);
                    // Keys with no configured value map to null rather than to a pair with a null
                    // value, so callers can drop them.
                    if (lookup != null) {
                        return new app.lang.Pair(key, lookup);
                    }
                    return null;
                case 13:
                    // Only a positive episode count counts; zero or a negative count gives false.
                    return Boolean.valueOf(((VodNode) obj).info.episodes > 0);
                case 14:
                    String str2 = ((CharSequence) obj).toString();
                    ba.k_2.e(23);
                    // Parses the text in base 23 and narrows it to a byte, so "1a" gives 1×23+10 =
                    // 33, while "5d" gives 128, which wraps to -128; input with a sign or a
                    // character outside base 23 throws NumberFormatException.
                    return Byte.valueOf((byte) Integer.parseInt(str2, 23));
                case 15:
                    return ((ConfigRegistry) obj).entries;
                case 16:
                    BaseApplication baseApplication12 = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.hint_customizing);
                case 17:
                    app.lang.Lazy lazy = DeviceInfo.app;
                    return Boolean.valueOf(DeviceInfo.isDebugBuild());
                case 18:
                    return StringChecks.join(((Channel2) obj).settings().getTags(), ' ');
                case 19:
                    return ((PlaylistStore.PlaylistEntry) obj).title;
                case 20:
                    BaseApplication baseApplication13 = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggles_try_afr);
                case 21:
                    BaseApplication baseApplication14 = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_premium_toggles_try_afr);
                case 22:
                    MenuState ctx = (MenuState) obj;
                    ArrayList list = new ArrayList();
                    // The leading null stands for the "no" choice, so the list always has one
                    // entry more than the modes found.
                    list.add(null);
                    List<Integer> list2 = DisplayModeSwitcher.preferredModeIds;
                    list.addAll(ia.q_2.i0(ia.q_2.k0(DisplayModeSwitcher.getRefreshableModes(ctx.activity), new RefreshRateComparator())));
                    // A size of two means exactly one refreshable mode, which offers nothing to
                    // switch to, so a single empty-key entry with the "not supported" text is
                    // returned instead.
                    if (list.size() == 2) {
                        BaseApplication baseApplication6 = BaseApplication.instance;
                        return Collections.singletonMap("", BaseApplication.AppAccess.get().getString(R.string.not_supported_by_device));
                    }
                    int capacity = ia.y_2.I(ia.k_2.H(list));
                    // Capacity is kept at 16 or more; the LinkedHashMap keeps entries in insertion
                    // order, so "no" comes first, then the modes in comparator order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Object obj2 : list) {
                        Display.Mode mode = (Display.Mode) obj2;
                        app.lang.Pair pair2;
                        if (mode == null) {
                            BaseApplication baseApplication7 = BaseApplication.instance;
                            pair2 = new app.lang.Pair("", BaseApplication.AppAccess.get().getString(R.string.no));
                        } else {
                            // Key and label are the same width×height×rate text, for example
                            // 1920×1080×60.0; two modes producing equal text collapse into one
                            // entry, the later value replacing the earlier one.
                            pair2 = new app.lang.Pair(mode.getPhysicalWidth() + "×" + mode.getPhysicalHeight() + "×" + mode.getRefreshRate(), mode.getPhysicalWidth() + "×" + mode.getPhysicalHeight() + "×" + mode.getRefreshRate());
                        }
                        // The pair's first field is used as the map key and its second as the
                        // value.
                        linkedHashMap.put(pair2.e, pair2.j);
                    }
                    return linkedHashMap;
                case 23:
                    MenuState ctx2 = (MenuState) obj;
                    return new DividerItem(21);
                case 24:
                    // Inverts the TV-mode flag, so the result is true only outside TV mode.
                    return Boolean.valueOf(!((MenuState) obj).isTvMode);
                case 25:
                    MenuState menuState = (MenuState) obj;
                    BaseApplication baseApplication8 = BaseApplication.instance;
                    String string3 = BaseApplication.AppAccess.get().getString(R.string.show_installation_number);
                    app.lang.Lazy installationLazy = Installation.lazyValue;
                    // The device id is formatted into the installation number text and shown with
                    // the localized title in a custom tab over the menu's activity.
                    String formatId = Installation.formatId(DeviceIds.getDeviceId());
                    new CustomTabOpener(string3, formatId, true).open(menuState.activity);
                    return kotlin.Unit.INSTANCE;
                case 26:
                    MenuState it = (MenuState) obj;
                    // The override URI is built by parsing the override link, so the fallback below runs only when
                    // no override is set; the fallback URL comes from two hidden-string lookups
                    // in the label table.
                    Uri uri;
                    if (AppFlags.linkOverride != null) {
                        uri = Uri.parse(AppFlags.linkOverride);
                    } else {
                        uri = null;
                    }
                    boolean apiBroken = UiHelper.displayApiBroken;
                    Activity activity = it.activity;
                    if (uri == null) {
                        app.lang.Lazy urlsLazy = ImageUrls.baseUrl;
                        Uri.Builder builder = UrlBuilder.Factory.create(4, Closeables.hiddenString(15762529976320L, labels), null).builder;
                        builder.appendPath(Closeables.hiddenString(15814069583872L, labels));
                        uri = builder.build();
                    }
                    // Opens whichever URI was resolved above, the override or the built fallback.
                    UiHelper.openUri(activity, uri);
                    return kotlin.Unit.INSTANCE;
                case 27:
                    MenuState ctx3 = (MenuState) obj;
                    BaseApplication baseApplication9 = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.cfg_offer_to_seek_to_last_pos);
                case 28:
                    MenuState ctx4 = (MenuState) obj;
                    BaseApplication baseApplication10 = BaseApplication.instance;
                    // Option keys are durations in seconds as strings; "-1" and "0" are special
                    // choices carrying the "no" and "by default" labels instead of a time.
                    app.lang.Pair[] defaults = new app.lang.Pair[2];
                    defaults[0] = new app.lang.Pair("-1", BaseApplication.AppAccess.get().getString(R.string.no));
                    defaults[1] = new app.lang.Pair("0", BaseApplication.AppAccess.get().getString(R.string.by_default));
                    Map options = ia.z_2.L(defaults);
                    List<Integer> secondsArr = Arrays.asList(10, 20, 30, 40, 50);
                    ArrayList secondItems = new ArrayList(ia.k_2.H(secondsArr));
                    for (Integer seconds : secondsArr) {
                        int value = seconds.intValue();
                        // Seconds keep their value as the key, so 30 gives key "30" with a label
                        // built from 30 and the localized seconds word.
                        android.support.v4.media.a_2.o(String.valueOf(value), StringFormat.concatNumber(value, " ", BaseApplication.AppAccess.get().getString(R.string.seconds)), secondItems);
                    }
                    Map withSeconds = ia.z_2.O(options, secondItems);
                    List<Integer> minutedArr = Arrays.asList(1, 2, 3, 4, 5, 10, 15, 20, 25, 30, 40, 50);
                    ArrayList minuteItems = new ArrayList(ia.k_2.H(minutedArr));
                    for (Integer minutes : minutedArr) {
                        int value = minutes.intValue();
                        // Minutes are stored in seconds, so 5 becomes key "300" while the label
                        // still shows 5 with the minutes word.
                        android.support.v4.media.a_2.o(String.valueOf(value * 60), StringFormat.concatNumber(value, " ", BaseApplication.AppAccess.get().getString(R.string.minutes)), minuteItems);
                    }
                    Map withMinutes = ia.z_2.O(withSeconds, minuteItems);
                    List<Integer> hoursArr = Arrays.asList(1, 2, 3);
                    ArrayList hourItems = new ArrayList(ia.k_2.H(hoursArr));
                    for (Integer hours : hoursArr) {
                        int value = hours.intValue();
                        // Hours are stored in seconds too, so 2 becomes key "7200"; the fixed
                        // lists give 2 special, 5 seconds, 12 minutes and 3 hours entries, 22
                        // distinct keys in all.
                        android.support.v4.media.a_2.o(String.valueOf(value * 3600), StringFormat.concatNumber(value, " ", BaseApplication.AppAccess.get().getString(R.string.hours)), hourItems);
                    }
                    // Each stage merges the previous map with the new entries, so the returned map
                    // holds every special, seconds, minutes and hours choice.
                    return ia.z_2.O(withMinutes, hourItems);
                default:
                    return 1307;
            }
        }
    }
