/*
 * Serves as one callback whose behaviour is fixed when it is built: each call casts its argument
 * to a SettingsCallContext, and the case index picks one branch. Most branches return settings
 * data: localized titles, numeric values, and key-to-label choice tables for resize modes, switch
 * delays, durations and HUD layouts. Some branches test the context's TV-mode and restriction
 * flags for availability. Cases 9 and 10 push current settings into a running player overlay, and
 * case 14 asks the premium manager to refresh. Apart from static app state, nothing is kept
 * between calls, so one instance can be applied any number of times.
 */
package app.settings;

import android.app.Activity;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.Closeables;
import player.StringFormat;
import app.items.DividerItem;
import ui.HudLayouts;
import app.channels.ProfileManager;
import app.units.UnitLabels;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

public final class PlayerOptionsFunction implements ua.l_2 {
    /**
     * Set once and final, so a given instance always answers with the same branch.
     */
    public final int caseIndex;

    public PlayerOptionsFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Each case index selects one fixed settings value, label, choice map or action; unhandled
     * indexes fall back to a new DividerItem.
     */
    @Override // ua.l_2
    public final Object a(Object o) {
        int caseIndex = this.caseIndex;
        // Stays null unless case 9 or 10 finds an overlay on a PlayerActivity. The null check
        // after the assignment is what skips the update in every other situation.
        PlayerLayerOverlayView playerLayerOverlayView = null;
        // This fixed false is the result of cases 8 and 19 whenever the context is in TV mode or
        // restricted.
        boolean z = false;
        String[] labels = UnitLabels.labels;
        // The cast runs before the switch, so every case throws ClassCastException for an argument
        // of another type, even cases that ignore the context. A null argument passes the cast and
        // fails only in cases that read its fields.
        SettingsCallContext settingsCallContext = (SettingsCallContext) o;
        switch (caseIndex) {
            case 0:
                return 1201;
            case 1:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_live_quick_channel_switch_delay);
                }
            case 2:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Combines the track-language resource text, suffixed with the standards note,
                    // with the stored TRACK_LANGUAGES value passed through ba.v_2.Q. Both go with
                    // a "\n" separator argument to ia.q_2.a0.
                    return ia.q_2.a0(ia.i.l0(new String[]{StringFormat.resourceWithSuffix(R.string.track_language_list,
                            " (IETF BCP 47 / ISO3)"), ba.v_2.Q(AppSettings.TRACK_LANGUAGES.getString(true))}), "\n", null, null, null, 62);
                }
            case 3:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Eight pairs in display order. The first string of each pair is a fixed
                    // identifier such as "Fit" or "to169", and the second is the text shown, so
                    // only the labels change with the language.
                    app.lang.Pair[] mapEntryArr = new app.lang.Pair[8];
                    String string2 = BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode_fit);

                    mapEntryArr[0] = new app.lang.Pair<>("Fit", string2);
                    mapEntryArr[1] = new app.lang.Pair<>("Fill", BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode_fill));
                    mapEntryArr[2] = new app.lang.Pair<>("Zoom", BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode_zoom));
                    mapEntryArr[3] = new app.lang.Pair<>("ZoomIn", BaseApplication.AppAccess.get().getString(R.string.settings_player_resize_mode_zoom_in));
                    // The three aspect-conversion choices use literal ratio labels instead of
                    // resources, so they read the same in every language.
                    mapEntryArr[4] = new app.lang.Pair<>("to169", "4:3→16:9");
                    mapEntryArr[5] = new app.lang.Pair<>("to219", "21:9→16:9");
                    mapEntryArr[6] = new app.lang.Pair<>("to189", "16:9→18:9");

                    String string3 = BaseApplication.AppAccess.get().getString(R.string.cfg_zoom_shrink);

                    mapEntryArr[7] = new app.lang.Pair<>("shrink", string3);
                    return ia.z_2.L(mapEntryArr);
                }
            case 4:
                {
                    BaseApplication app = BaseApplication.instance;
                    app.lang.Pair[] mapEntryArr2 = new app.lang.Pair[2];
                    String string = BaseApplication.AppAccess.get().getString(R.string.switch_instantly);
                    // Keys here are milliseconds: "100" is labelled as an instant switch and "500"
                    // as half a second.
                    mapEntryArr2[0] = new app.lang.Pair<>("100", string);
                    String compare500 = "0.5 ".concat(BaseApplication.AppAccess.get().getString(R.string.seconds));
                    mapEntryArr2[1] = new app.lang.Pair<>("500", compare500);
                    Map mutableMap2 = ia.z_2.L(mapEntryArr2);
                    // The range is built with 1, 30 and step 1. The same object first sizes the
                    // list through ia.k_2.H and is then iterated.
                    app.ranges.IntProgression progressionRange = new app.ranges.IntProgression(1, 30, 1);
                    ArrayList items = new ArrayList<>(ia.k_2.H(progressionRange));
                    Iterator iterator = progressionRange.iterator();
                    // hasNext is read as a field of the iterator, not called as a method.
                    while (((app.ranges.IntRangeIterator) iterator).hasNext) {
                        int seconds = ((app.ranges.IntRangeIterator) iterator).nextInt();
                        // The key is in milliseconds while the label is in seconds. For example,
                        // seconds = 7 gives key "7000" and the label "7 " followed by the
                        // localized seconds word.
                        String keyStr = String.valueOf(seconds * 1000);
                        BaseApplication loopApp = BaseApplication.instance;
                        android.support.v4.media.a_2.o(keyStr,
                                StringFormat.concatNumber(seconds, " ", BaseApplication.AppAccess.get().getString(R.string.seconds)),
                                items);
                    }
                    // The two fixed entries and the per-second items are handed together to
                    // ia.z_2.O, and its result is the value of this case.
                    return ia.z_2.O(mutableMap2, items);
                }
            case 5:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Key "0" is the off choice labelled with the localized "no". The later keys
                    // count minutes.
                    Map mutableMapOf = Collections.singletonMap("0", BaseApplication.AppAccess.get().getString(R.string.no));
                    // Minute choices are 10 to 60 in steps of ten, plus 90, so 70 and 80 are not
                    // offered. Each key equals the minute count; for example, 30 gives key "30"
                    // and a label of 30 with the minutes word.
                    Iterable arrayListOf = Arrays.asList(new Integer[]{10, 20, 30, 40, 50, 60, 90});
                    ArrayList items2 = new ArrayList<>(ia.k_2.H(arrayListOf));
                    for (Number number : (Iterable<Number>) arrayListOf) {
                        int key = number.intValue();
                        String keyStr = String.valueOf(key);
                        BaseApplication loopApp = BaseApplication.instance;
                        android.support.v4.media.a_2.o(keyStr,
                                StringFormat.concatNumber(key, " ", BaseApplication.AppAccess.get().getString(R.string.minutes)),
                                items2);
                    }
                    // The off entry and the minute items are passed to ia.z_2.O first. That result
                    // is then passed again together with the hour items.
                    Map mutableMap3 = ia.z_2.O(mutableMapOf, items2);
                    Iterable arrayListOf2 = Arrays.asList(new Integer[]{2, 3, 4, 5});
                    ArrayList items3 = new ArrayList<>(ia.k_2.H(arrayListOf2));
                    for (Number number : (Iterable<Number>) arrayListOf2) {
                        int key = number.intValue();
                        // Hours are converted to minutes for the key, so all keys share one unit.
                        // For example, 3 hours yields key "180", while the label keeps 3 with the
                        // hours word.
                        String keyStr = String.valueOf(key * 60);
                        BaseApplication loopApp = BaseApplication.instance;
                        android.support.v4.media.a_2.o(keyStr,
                                StringFormat.concatNumber(key, " ", BaseApplication.AppAccess.get().getString(R.string.hours)),
                                items3);
                    }
                    return ia.z_2.O(mutableMap3, items3);
                }
            case 6:
                return 1036;
            case 7:
                {
                    // HudLayouts.layouts is read again on every call of this case, so the map
                    // reflects whatever the list holds at that moment.
                    Iterable list = HudLayouts.layouts;
                    int initUIEmptyMap1 = ia.y_2.I(ia.k_2.H(list));
                    // The capacity never drops below 16, so a short or empty layout list still
                    // gets a map of at least default size.
                    int capacity = initUIEmptyMap1 < 16 ? 16 : initUIEmptyMap1;
                    // LinkedHashMap keeps the order of HudLayouts.layouts. If two triples share
                    // the same e value, the later value replaces the earlier one, but the entry
                    // stays at its first position.
                    Map initUIEmptyMap2 = new LinkedHashMap<>(capacity);
                    for (app.lang.Triple next : (Iterable<app.lang.Triple>) list) {
                        // Each triple's k is invoked as a Function0 during this call, so the
                        // values are recomputed every time the map is built.
                        initUIEmptyMap2.put(next.e, ((kotlin.jvm.functions.Function0) next.k).invoke());
                    }
                    return initUIEmptyMap2;
                }
            case 8:
                // True only when the context is neither in TV mode nor restricted; either flag
                // alone gives false.
                return !settingsCallContext.isTvMode && !settingsCallContext.isRestricted ? true : z;
            case 9:
                {
                    Activity activity = settingsCallContext.activity;
                    PlayerActivity playerActivity2;
                    // Any activity other than a PlayerActivity leaves the reference null, so this
                    // case does nothing outside the player.
                    if (activity instanceof PlayerActivity) {
                        playerActivity2 = (PlayerActivity) activity;
                    } else {
                        playerActivity2 = null;
                    }
                    if (playerActivity2 != null) {
                        PlayerLayerOverlayView playerLayerOverlayView2 = playerActivity2.overlayView;
                        if (playerLayerOverlayView2 != null) {
                            playerLayerOverlayView = playerLayerOverlayView2;
                        }
                        if (playerLayerOverlayView != null) {
                            HudInfoView hudInfoView = playerLayerOverlayView.getHudInfo();
                            if (hudInfoView != null) {
                                // A missing overlay or HUD view skips the relayout without error,
                                // and the case still returns Unit.
                                hudInfoView.updateLayout();
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    Activity activity = settingsCallContext.activity;
                    PlayerActivity playerActivity3;
                    if (activity instanceof PlayerActivity) {
                        playerActivity3 = (PlayerActivity) activity;
                    } else {
                        playerActivity3 = null;
                    }
                    if (playerActivity3 != null) {
                        PlayerLayerOverlayView playerLayerOverlayView3 = playerActivity3.overlayView;
                        if (playerLayerOverlayView3 != null) {
                            playerLayerOverlayView = playerLayerOverlayView3;
                        }
                        if (playerLayerOverlayView != null) {
                            // Reads the current SHOW_ARCHIVE_MARKER value and applies it to the
                            // live overlay, so a change shows without reopening the player.
                            playerLayerOverlayView.setShowArchiveMarker(AppSettings.SHOW_ARCHIVE_MARKER.getBoolean(true));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.seconds);
                }
            case 12:
                return 1308;
            case 13:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.settings_premium);
                }
            case 14:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Starts a premium refresh as a side effect. The Boolean.FALSE returned
                    // afterwards does not depend on what the refresh does.
                    BaseApplication.AppAccess.get().premiumManager.refresh();
                    return Boolean.FALSE;
                }
            case 15:
                {
                    BaseApplication app = BaseApplication.instance;
                    return BaseApplication.AppAccess.get().getString(R.string.use2click_mode_in_preview);
                }
            case 16:
                // The name is read from ProfileManager.currentProfile at call time, so it follows
                // profile switches. A null current profile throws NullPointerException here.
                return ProfileManager.currentProfile.name;
            case 17:
                {
                    Closeables.hiddenString(140857747439616L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string7 = BaseApplication.AppAccess.get().getString(R.string.cfg_prov_settings_desc);
                    Closeables.hiddenString(140874927308800L, labels);
                    return string7;
                }
            case 18:
                {
                    Closeables.hiddenString(141033841098752L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string8 = BaseApplication.AppAccess.get().getString(R.string.applies_to_provider_loded);
                    Closeables.hiddenString(141051020967936L, labels);
                    return string8;
                }
            case 19:
                {
                    Closeables.hiddenString(141605071749120L, labels);
                    // Uses the same test as case 8: true only without TV mode and without
                    // restriction.
                    return !settingsCallContext.isTvMode && !settingsCallContext.isRestricted ? true : z;
                }
            case 20:
                {
                    Closeables.hiddenString(142107582922752L, labels);
                    BaseApplication app = BaseApplication.instance;
                    String string9 = BaseApplication.AppAccess.get().getString(R.string.max_file_size);
                    Closeables.hiddenString(142124762791936L, labels);
                    return string9;
                }
            case 21:
                // Cases 21 to 23 all return the same SettingsChecks availability test on the
                // context.
                return SettingsChecks.isAvailable(settingsCallContext);
            case 22:
                return SettingsChecks.isAvailable(settingsCallContext);
            case 23:
                return SettingsChecks.isAvailable(settingsCallContext);
            case 24:
                {
                    BaseApplication app = BaseApplication.instance;
                    // Builds the text "← Left (" plus the localized archive menu label plus ")".
                    return android.support.v4.media.a_2.j("← Left (",
                            BaseApplication.AppAccess.get().getString(R.string.menu_archive), ")");
                }
            case 25:
                // Cases 25 to 28 return fixed key-hint labels that are not looked up in resources.
                return "F4";
            case 26:
                return "← Left";
            case 27:
                return "↑ Up";
            case 28:
                return "☰ Menu";
            default:
                // Negative indexes and any index above 28 land here. A new DividerItem is
                // allocated on each call, so two calls never return the same object.
                return new DividerItem(47);
        }
    }
}
