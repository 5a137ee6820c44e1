/*
 * Produces the content of settings-menu entries. The final variant chosen at construction decides
 * which branch the single entry method runs. Every branch, the default included, casts its
 * argument to MenuState. It then returns a label, a divider, a fixed number, a boolean condition
 * or an option map with string keys, or it runs an action and returns kotlin.Unit. The actions
 * reapply a saved display mode, launch an intent that proposes a ".backup" file name, or check the
 * stored access code.
 */
package app.settings;

import app.http.HttpFetcher;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.cast.m5_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import appnovatica.tv.R;
import app.channels.Closeables;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.display.DisplayModeSwitcher;
import app.items.DividerItem;
import app.core2.NetworkUtils;
import player.StringFormat;
import studio.daldefen.ottnavigator.BaseApplication;
import app.units.UnitLabels;
import app.playstate.Preference;

public final class SettingsOptionsFunction implements ua.l_2 {
    /**
     * Branch selector, fixed for the object's life. Any value outside 0 to 28 reaches the default
     * branch, which returns the menu_settings label.
     */
    public final int variant;

    public SettingsOptionsFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object a(Object obj) {
        int variant = this.variant;
        // Smallest initial capacity given to each option map built in the branches below.
        int i = 16;
        boolean z = false;
        String[] labels = UnitLabels.labels;
        switch (variant) {
            case 0: {
                MenuState menuState = (MenuState) obj;
                List<Integer> modes = DisplayModeSwitcher.preferredModeIds;
                // Reapplies the saved display mode through DisplayModeSwitcher on the menu's
                // activity.
                DisplayModeSwitcher.applySavedMode(menuState.activity);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                // Condition holds only outside TV mode.
                return !((MenuState) obj).isTvMode;
            case 2: {
                MenuState menuState = (MenuState) obj;
                boolean enabled = UiHelper.enabled;
                // The result follows UiHelper.isPremiumAvailable directly.
                return UiHelper.isPremiumAvailable();
            }
            case 3: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(43);
            }
            case 4: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(41);
            }
            case 5: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // The resource text alone: the string that followed it is not among this build's
                // resources.
                return BaseApplication.AppAccess.get().getString(R.string.show_preview_on_seek);
            }
            case 6: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.use_jump_seek);
            }
            case 7: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(196902775685120L, labels);
                // Variants 7 and 8 both return the plain integer 600.
                return 600;
            }
            case 8: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(197194833461248L, labels);
                return 600;
            }
            case 9: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(197465416400896L, labels);
                return new DividerItem(75);
            }
            case 10: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(195494026412032L, labels);
                // The intent's action, category, MIME type and extra name all come from
                // Closeables.hiddenString lookups against the same labels table.
                Intent intent = new Intent(Closeables.hiddenString(195511206281216L, labels));
                intent.addCategory(Closeables.hiddenString(195674415038464L, labels));
                intent.setType(Closeables.hiddenString(195816148959232L, labels));
                String extraName = Closeables.hiddenString(195863393599488L, labels);
                BaseApplication instance = BaseApplication.instance;
                // Spaces in the user agent become underscores, so "My Player 2" turns into
                // "My_Player_2" before lowercasing.
                String userAgent = HttpFetcher.INSTANCE.getUserAgent().replace(' ', '_');
                // Lowercasing uses the default locale and is skipped when the agent is empty, in
                // which case the empty text is used as the first piece.
                if (userAgent.length() != 0) {
                    Locale locale = Locale.getDefault();
                    Closeables.hiddenString(195979357716480L, labels);
                    userAgent = userAgent.toLowerCase(locale);
                    Closeables.hiddenString(196048077193216L, labels);
                }
                app.lang.Lazy lazy = NetworkUtils.sharedLogger;
                // The extra's value is built from four pieces: the agent, "-", the date formatted
                // from the current time plus NetworkUtils.lastErrorTime added to the millisecond
                // clock, and ".backup".
                intent.putExtra(extraName, m5_2.j(userAgent, "-", TimeFormats.formatIsoDate(System.currentTimeMillis() + NetworkUtils.lastErrorTime), ".backup"));
                try {
                    // Android hands request code 1012 back with the activity result. Any exception
                    // while starting, such as no activity handling the intent, shows the
                    // error_occurred message instead, and the branch still returns kotlin.Unit.
                    menuState.activity.startActivityForResult(intent, 1012);
                } catch (Exception unused) {
                    boolean enabled = UiHelper.enabled;
                    Activity activity = menuState.activity;
                    BaseApplication app = BaseApplication.instance;
                    String string = BaseApplication.AppAccess.get().getString(R.string.error_occurred);
                    Closeables.hiddenString(196125386604544L, labels);
                    UiHelper.showMessage(activity, string, null);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                MenuState menuState = (MenuState) obj;
                Closeables.hiddenString(196713797124096L, labels);
                BaseApplication instance = BaseApplication.instance;
                // The file_on_a_device text is fetched and returned as the label.
                String string = BaseApplication.AppAccess.get().getString(R.string.file_on_a_device);
                Closeables.hiddenString(196730976993280L, labels);
                return string;
            }
            case 12: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.category_all_channels);
            }
            case 13: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // Three choices keyed "-1", "0" and "1", labelled do_not_show, enable and
                // only_manually_added. Variants 13 and 14 build identical arrays and fetch each
                // label anew on every call.
                app.lang.Pair[] pairs = new app.lang.Pair[3];
                String string = BaseApplication.AppAccess.get().getString(R.string.do_not_show);
                pairs[0] = new app.lang.Pair<>("-1", string);
                String string1 = BaseApplication.AppAccess.get().getString(R.string.enable);
                pairs[1] = new app.lang.Pair<>("0", string1);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.only_manually_added);
                pairs[2] = new app.lang.Pair<>("1", string2);
                return ia.z_2.L(pairs);
            }
            case 14: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                app.lang.Pair[] pairs = new app.lang.Pair[3];
                String string = BaseApplication.AppAccess.get().getString(R.string.do_not_show);
                pairs[0] = new app.lang.Pair<>("-1", string);
                String string1 = BaseApplication.AppAccess.get().getString(R.string.enable);
                pairs[1] = new app.lang.Pair<>("0", string1);
                String string2 = BaseApplication.AppAccess.get().getString(R.string.only_manually_added);
                pairs[2] = new app.lang.Pair<>("1", string2);
                return ia.z_2.L(pairs);
            }
            case 15: {
                MenuState menuState = (MenuState) obj;
                // A fixed label that is not read from resources.
                return "18+";
            }
            case 16: {
                MenuState menuState = (MenuState) obj;
                // True only when the state is online and not in TV mode. Variant 28 repeats this
                // same test.
                return menuState.isOnline && !menuState.isTvMode ? true : z;
            }
            case 17: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // The resolution-fix text is formatted with the literal " (AmLogic)" as its
                // argument.
                return StringFormat.format(R.string.cfg_enable_resolution_fix, " (AmLogic)");
            }
            case 18: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // The codec label is formatted with a single ellipsis character as its argument.
                return StringFormat.format(R.string.settings_codec, "\u2026");
            }
            case 19: {
                MenuState menuState = (MenuState) obj;
                // Variant 19 returns the plain integer 283, and variant 27 returns 1106.
                return 283;
            }
            case 20: {
                MenuState menuState = (MenuState) obj;
                return new DividerItem(80);
            }
            case 21: {
                MenuState menuState = (MenuState) obj;
                Preference accessCode = Preference.accessCode;
                // The null test runs first, so length() is never called on a missing code.
                String s = accessCode.getString(true);
                // a stored code must be exactly four digits, otherwise it is reset to its default
                if (s == null || s.length() != 4 || !eb.z_2.F(s)) {
                    // An invalid code is overwritten with the preference's default value in
                    // Preference.storage, and the user sees a message. A valid code is left
                    // untouched and nothing is shown.
                    Preference.Companion.put(Preference.storage, accessCode, accessCode.defaultValue());
                    boolean enabled = UiHelper.enabled;
                    UiHelper.showMessage(menuState.activity, "Code invalid, cleared", null);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                MenuState menuState = (MenuState) obj;
                // Eleven values, from 0 to 100 in steps of ten.
                Iterable listOf = Arrays.asList(new Integer[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100});
                int capacity = ia.y_2.I(ia.k_2.H(listOf));
                // The computed capacity is raised to i whenever it falls below 16.
                int i2 = capacity >= 16 ? capacity : i;
                Map linkedHashMap = new LinkedHashMap<>(i2);
                // stored value is the complement of the shown percentage
                for (Number number : (Iterable<Number>) listOf) {
                    int intValue = number.intValue();
                    // For example 30 is shown as "30%" but kept under key "70", and 0% sits under
                    // key "100".
                    linkedHashMap.put(String.valueOf(100 - intValue), intValue + "%");
                }
                return linkedHashMap;
            }
            case 23: {
                MenuState menuState = (MenuState) obj;
                // Each number the progression yields, from 0 toward 20 in steps of one, serves as
                // both the key and the label text.
                app.ranges.IntProgression intRange = new app.ranges.IntProgression(0, 20, 1);
                int capacity = ia.y_2.I(ia.k_2.H(intRange));
                int i2 = capacity >= 16 ? capacity : i;
                Map linkedHashMap = new LinkedHashMap<>(i2);
                Iterator it = intRange.iterator();
                while (((app.ranges.IntRangeIterator) it).hasNext) {
                    int nextInt = ((app.ranges.IntRangeIterator) it).nextInt();
                    linkedHashMap.put(String.valueOf(nextInt), String.valueOf(nextInt));
                }
                return linkedHashMap;
            }
            case 24: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                return BaseApplication.AppAccess.get().getString(R.string.cfg_section_desc);
            }
            case 25: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // The EPG-mapping label, " (", the provider label and ")" are passed as separate
                // pieces.
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.map_channel_to_epg), " (",
                        BaseApplication.AppAccess.get().getString(R.string.settings_provider), ")");
            }
            case 26: {
                MenuState menuState = (MenuState) obj;
                // Hour choices come first: each number from the 1-to-22 progression is keyed by
                // itself and labelled with the number, a space and the hours text, so 5 maps "5"
                // to five followed by that text.
                app.ranges.IntProgression intRange = new app.ranges.IntProgression(1, 22, 1);
                int capacity = ia.y_2.I(ia.k_2.H(intRange));
                int i2 = capacity >= 16 ? capacity : i;
                Map linkedHashMap = new LinkedHashMap<>(i2);
                Iterator it = intRange.iterator();
                while (((app.ranges.IntRangeIterator) it).hasNext) {
                    int nextInt = ((app.ranges.IntRangeIterator) it).nextInt();
                    String s = String.valueOf(nextInt);
                    BaseApplication instance = BaseApplication.instance;
                    linkedHashMap.put(s,
                            nextInt + " " + BaseApplication.AppAccess.get().getString(R.string.hours));
                }
                // day entries are keyed in hours
                app.ranges.IntProgression intRange2 = new app.ranges.IntProgression(1, 7, 1);
                ArrayList arrayList = new ArrayList<>(ia.k_2.H(intRange2));
                Iterator it2 = intRange2.iterator();
                while (((app.ranges.IntRangeIterator) it2).hasNext) {
                    int nextInt = ((app.ranges.IntRangeIterator) it2).nextInt();
                    // A day count n is keyed as n times 24, so 3 days uses key "72", in the same
                    // unit as the hour keys above.
                    String s = String.valueOf(nextInt * 24);
                    BaseApplication instance = BaseApplication.instance;
                    android.support.v4.media.a_2.o(s,
                            StringFormat.concat(nextInt, " ",
                                    BaseApplication.AppAccess.get().getString(R.string.days)),
                            arrayList);
                }
                // The hour map and the list of day entries are both passed to ia.z_2.O, and its
                // result is what the entry receives.
                return ia.z_2.O(linkedHashMap, arrayList);
            }
            case 27: {
                MenuState menuState = (MenuState) obj;
                return 1106;
            }
            case 28: {
                MenuState menuState = (MenuState) obj;
                return menuState.isOnline && !menuState.isTvMode ? true : z;
            }
            default: {
                MenuState menuState = (MenuState) obj;
                BaseApplication instance = BaseApplication.instance;
                // Any variant not listed above returns the general menu_settings label.
                return BaseApplication.AppAccess.get().getString(R.string.menu_settings);
            }
        }
    }
}
