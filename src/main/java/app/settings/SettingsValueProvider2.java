/*
 * Supplies the value or action behind a settings row for a given MenuState, with the kind fixed at
 * construction picking the branch. The result may be a label string, a DividerItem, a visibility
 * Boolean, a plain integer, an option map from stored value to shown label, or Unit after a side
 * effect. The side effects are posting an EpgLoadRunnable for the current EPG page to the main
 * handler, starting a folder picker whose result comes back under request code 1016, and resetting
 * AlternativeChannels. Option maps are LinkedHashMaps, so choices appear in the order they are
 * generated. Unlisted kinds return 1111.
 */
package app.settings;

import app.playstate.Preference;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.ranges.MathUtils;

import appnovatica.tv.R;

import player.StringFormat;

import cb.ResultCallback;

import app.text.Concat;

import app.core.DeviceInfo;
import app.core.StoragePicker;
import app.core.TimeFormats;

import app.lang.Pair;
import kotlin.Unit;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.MapUtils;

import app.channels.AlternativeChannels;

import app.core2.NetworkUtils;

import app.items.DividerItem;

import app.epg.search.EpgSession;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import app.ui.BaseActivity;

import app.playback.CastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final
class SettingsValueProvider2 implements Callback {
    public final int kind;

    public SettingsValueProvider2(int i) {
        this.kind = i;
    }

    @Override // ua.Callback
    public final Object invoke(Object obj) {
        Object result;
        // The cast precedes the switch, so every kind needs a MenuState or null as its argument.
        MenuState menuState = (MenuState) obj;
        switch (this.kind) {
            case 0:
                // With no EPG page loaded, the row instead runs onConfirm if one is set.
                if (((EpgSession) StudioCache.pageLiveData.d()) == null) {
                    Function0 action = menuState.onConfirm;
                    if (action != null) {
                        action.invoke();
                    }
                    result = Unit.INSTANCE;
                } else {
                    // The page is read a second time; if it has become null since the check,
                    // nothing is posted.
                    EpgSession epgSession = (EpgSession) StudioCache.pageLiveData.d();
                    if (epgSession == null) {
                        return Unit.INSTANCE;
                    }
                    // delay is fixed at -1, so the post branch runs and the runnable is queued on
                    // the main thread at once.
                    long delay = -1L;
                    EpgLoadRunnable sessionRunnable = new EpgLoadRunnable(menuState.activity, epgSession);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.mainHandler.getValue()).post(sessionRunnable);
                    } else {
                        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(sessionRunnable, delay);
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                return BaseApplication.AppAccess.get().getString(R.string.launcher_mode);
            case 2:
                // Non-phone devices on API 29 or later use the system document-tree picker. Phones
                // use pickFolderOnPhone, and older non-phone devices use the fallback.
                if (!DeviceInfo.isPhone() && Build.VERSION.SDK_INT >= 29) {
                    try {
                        Activity activity = menuState.activity;
                        BaseActivity baseActivity;
                        if (activity instanceof BaseActivity) {
                            baseActivity = (BaseActivity) activity;
                        } else {
                            baseActivity = null;
                        }
                        if (baseActivity != null) {
                            // The ResultCallback of kind 2 is registered under 1016, the same
                            // request code the picker is started with. A host that is not a
                            // BaseActivity registers nothing.
                            baseActivity.resultCallbacks.put(1016, new ResultCallback(2, menuState));
                        }
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // read + persistable URI permission grants
                        intent.setFlags(65);
                        menuState.activity.startActivityForResult(intent, 1016);
                    } catch (ActivityNotFoundException e) {
                        StoragePicker.pickFolderFallback(menuState);
                    } catch (Exception e) {
                        z5_2.m(R.string.error_occurred, menuState.activity, null);
                    }
                } else if (DeviceInfo.isPhone()) {
                    StoragePicker.pickFolderOnPhone(menuState);
                } else {
                    StoragePicker.pickFolderFallback(menuState);
                }
                return Unit.INSTANCE;
            case 3:
                return new DividerItem(55);
            case 4:
                return "⌂ ".concat(BaseApplication.AppAccess.get().getString(R.string.cfg_auto_start_system_pip));
            case 5:
                return new DividerItem(2);
            case 6:
                return AppFlags.featureN;
            case 7:
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.cfg_time_shift_from_utc), " (",
                        BaseApplication.AppAccess.get().getString(R.string.displayed_value), ")");
            case 8:
                // Values from -720 to 720 in steps of 30, which gives 49 entries including 0.
                IntProgression steps = MathUtils.step(new IntProgression(-720, 720, 1), 30);
                int capacity = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(steps));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = steps.iterator();
                while (((IntRangeIterator) it).hasNext) {
                    int nextInt = ((IntRangeIterator) it).nextInt();
                    String valueOf = String.valueOf(nextInt);
                    String str = "";
                    // Negative values are negated before formatting and shown with a "- " prefix;
                    // for example -90 formats 90000. Zero shows the "no" string and positive
                    // values get "+ ".
                    if (Integer.MIN_VALUE <= nextInt && nextInt < 0) {
                        str = Concat.concat("- ", TimeFormats.formatGmtMinuteSecond(nextInt * -1000L));
                    } else {
                        if (nextInt == 0) {
                            str = BaseApplication.AppAccess.get().getString(R.string.no);
                        } else {
                            str = Concat.concat("+ ", TimeFormats.formatGmtMinuteSecond(nextInt * 1000L));
                        }
                    }
                    // The key keeps the raw signed number, such as "-90", while the label carries
                    // the sign as text.
                    linkedHashMap.put(valueOf, str);
                }
                return linkedHashMap;
            case 9:
                // True unless stereoMode is sbs, sbs_h, sbs_l or sbs_s; a null mode or any other
                // value also gives true.
                Preference setting = AppSettings.stereoMode;
                String mode = setting.getString();
                boolean matched = true;
                if (mode != null) {
                    switch (mode) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            return Boolean.valueOf(!matched);
                        default:
                            matched = false;
                            return Boolean.valueOf(!matched);
                    }
                }
                matched = false;
                return Boolean.valueOf(!matched);
            case 10:
                // Percent choices from 20 to 100 in steps of 5, keyed by the bare number, so "75"
                // maps to "75%".
                Iterable iterable = Arrays.asList(20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95, 100);
                int capacity2 = CapacityUtils.mapCapacity(CollectionUtils.sizeOrDefault(iterable));
                if (capacity2 < 16) {
                    capacity2 = 16;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
                for (Object obj3 : iterable) {
                    int intValue = ((Number) obj3).intValue();
                    linkedHashMap2.put(String.valueOf(intValue), intValue + "%");
                }
                return linkedHashMap2;
            case 11:
                return new DividerItem(3);
            case 12:
                return 2269;
            case 13:
                String string = BaseApplication.AppAccess.get().getString(R.string.allow_changing_system_cat_order);
                return string;
            case 14:
                return 1211;
            case 15:
                String string2 = BaseApplication.AppAccess.get().getString(R.string.cfg_ch_more_epg);
                return string2;
            case 16:
                String string3 = BaseApplication.AppAccess.get().getString(R.string.use_local_ch_numbers);
                return string3;
            case 17:
                String string4 = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                return string4;
            case 18:
                // Runs the reset and returns Unit; there is no value to show.
                AlternativeChannels.reset();
                return Unit.INSTANCE;
            case 19:
                String string5 = BaseApplication.AppAccess.get().getString(R.string.fold_duplicate_channels);
                return string5;
            case 20:
                String string6 = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                return string6;
            case 21:
                // Same test as kind 9: false only for the four listed mode codes.
                Preference setting2 = AppSettings.stereoMode;
                String mode2 = setting2.getString();
                boolean matched2 = true;
                if (mode2 != null) {
                    switch (mode2) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            return Boolean.valueOf(!matched2);
                        default:
                            matched2 = false;
                            return Boolean.valueOf(!matched2);
                    }
                }
                matched2 = false;
                return Boolean.valueOf(!matched2);
            case 22:
                boolean visible = true;
                // Visible only if MenuFlags allows editing, the screen is wide, the state is not
                // restricted and menuEditing, read with default true, is on. Any one of these
                // failing hides the row.
                if (!ActionMenu.MenuFlags.allowEdit || !menuState.isWideScreen || menuState.isRestricted || !Settings2.menuEditing.getBoolean(true)) {
                    visible = false;
                }
                return Boolean.valueOf(visible);
            case 23:
                String string7 = BaseApplication.AppAccess.get().getString(R.string.settings_media_library_dnla);
                return string7;
            case 24:
                String string8 = BaseApplication.AppAccess.get().getString(R.string.settings_extended);
                return string8;
            case 25:
                // A cached "archive" label takes precedence; menu_archive is used only when the
                // cache has no entry.
                String value = studio.daldefen.ottnavigator.StudioCache.cache.get("archive");
                return value == null ? BaseApplication.AppAccess.get().getString(R.string.menu_archive) : value;
            case 26:
                boolean visible2 = true;
                // Visible only when both the cast feature flag and expandedByDefault are set.
                if (!CastManager.castFeatureEnabled || !ActionMenu.MenuFlags.expandedByDefault) {
                    visible2 = false;
                }
                return Boolean.valueOf(visible2);
            case 27:
                String string9 = BaseApplication.AppAccess.get().getString(R.string.settings_epg);
                return string9;
            case 28:
                String string10 = BaseApplication.AppAccess.get().getString(R.string.no);
                // Fixed entries come first, with keys in thousandths of the shown seconds: "500"
                // is "0.5s", and "50" shows the "no" text.
                Pair[] pairArr = {new Pair("50", string10), new Pair("500", "0.5s"), new Pair("1000", "1s"), new Pair("1500", "1.5s")};
                Map map = MapUtils.mapOf(pairArr);
                IntProgression intProgression = new IntProgression(2, 10, 1);
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(intProgression));
                Iterator it2 = intProgression.iterator();
                // For each n from 2 to 10, the key n*1000 and the label withSuffix(n, "s") are
                // passed to a_2.o with the list; n = 3 gives key "3000".
                while (((IntRangeIterator) it2).hasNext) {
                    int nextInt2 = ((IntRangeIterator) it2).nextInt();
                    android.support.v4.media.a_2.o(String.valueOf(nextInt2 * 1000), StringFormat.withSuffix(nextInt2, "s"), arrayList);
                }
                // MapUtils.plus merges the collected list into the fixed map and returns the
                // combined map.
                return MapUtils.plus(map, arrayList);
            default:
                // Unlisted kinds return 1111.
                return 1111;
        }
    }
}
