/*
 * Supplies one value per kind when invoked: localized labels, strings resolved from
 * UnitLabels.labels, boolean capability checks built from settings and Android device features,
 * configuration objects, and Unit for kinds run only for their effect. The effectful kinds rewrite
 * the sign setting, delete old cache files or refresh the account session, so invoking them again
 * repeats the effect. Callers must cast the returned Object to the type their kind produces.
 */
package app.tasks;

import android.app.ActivityManager;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.view.InputDevice;

import app.channels.Closeables;
import app.channels.JsonFieldSpec;
import app.channels.OptionalStringFieldSpec;
import app.channels.StringFieldSpec;
import app.core.DeviceInfo;
import app.core.ImageUrls;
import app.core2.NetworkUtils;
import app.core3.HintBuilder;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.ActionConfig;
import app.settings.Settings2;
import app.tasks2.MappingFunction;
import app.tasks2.MenuAction;
import app.tasks2.MenuActionSwitch;
import app.tasks2.ProviderFactory;
import app.units.UnitLabels;
import actions.AccountGate;

import appnovatica.tv.R;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;

import com.google.android.gms.internal.cast.m5_2;
import com.google.android.gms.internal.play_billing.z5_2;

import kotlin.jvm.functions.Function0;

import app.lang.Lazy;
import kotlin.Unit;

import app.text.StringChecks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Single-method Function0 whose result depends on the kind chosen at construction; each branch is
 * independent, and unknown kinds fall to the default list.
 */
public final class SettingsSupplier implements Function0 {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int kind;

    public SettingsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Read before the switch but used only by the kinds that call Closeables.hiddenString.
        String[] strArr = UnitLabels.labels;
        switch (this.kind) {
            case 0:
                return new HintBuilder();
            case 1: {
                Settings2.Companion companion = Settings2.companion;
                Settings2 settings2 = Settings2.SIGN_TOGGLE;
                String str;
                // Flips the stored sign to unit size: a current value of 0 or more is replaced by
                // -1, a negative one by 1, e.g. 3 becomes -1 and -2 becomes 1.
                if (((int) settings2.getNumber(true)) >= 0) {
                    str = "-1";
                } else {
                    str = String.valueOf(1);
                }
                Settings2.put(companion, settings2, str);
                return Unit.INSTANCE;
            }
            case 2:
                return BaseApplication.AppAccess.get().getString(R.string.menu_search);
            case 3: {
                // A cached vod-series entry is returned unchanged; only the resource fallback has
                // a lowercase first letter title-cased in the default locale, e.g. series gives
                // Series, and an empty string is returned as is.
                String str2 = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-series");
                if (str2 == null) {
                    str2 = BaseApplication.AppAccess.get().getString(R.string.vod_folder_series);
                    if (str2.length() > 0) {
                        // Capitalize the first character of the folder name
                        StringBuilder stringBuilder = new StringBuilder();
                        char charAt = str2.charAt(0);
                        str2 = z5_2.k(stringBuilder,
                                Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault())
                                : String.valueOf(charAt), str2, 1);
                    }
                }
                return str2;
            }
            case 4:
                return BaseApplication.AppAccess.get().getString(R.string.player_menu_timeshift);
            case 5: {
                String string2 = BaseApplication.AppAccess.get().getString(R.string.pla_menu_type_grid);
                return m5_2.j(string2, " (", BaseApplication.AppAccess.get().getString(R.string.on_top), ")");
            }
            case 6:
                // True only when both switches are on; kind 10 repeats the same check.
                if (!Settings2.PRIMARY_SWITCH.getBoolean(true) || !Settings2.SECONDARY_SWITCH.getBoolean(true)) {
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(true);
            case 7:
                // Kinds 7, 22 and 26 have no effect and just return Unit.
                return Unit.INSTANCE;
            case 8:
                // Kinds 8, 9, 11, 15, 16, 18 and 19 each return the string Closeables.hiddenString
                // resolves for its fixed number from the labels; kind 17 passes such a string
                // through ImageUrls.imageUrl and parses the result as a Uri.
                return Closeables.hiddenString(43495133806592L, strArr);
            case 9:
                return Closeables.hiddenString(44212393345024L, strArr);
            case 10:
                if (!Settings2.PRIMARY_SWITCH.getBoolean(true) || !Settings2.SECONDARY_SWITCH.getBoolean(true)) {
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(true);
            case 11:
                return Closeables.hiddenString(45170171052032L, strArr);
            case 12: {
                // The low four bits of screenLayout are the size class, where 3 is large and 4 is
                // xlarge.
                int i2 = DeviceInfo.getApp().getResources().getConfiguration().screenLayout & 15;
                // True only on a large or xlarge touchscreen device that is not leanback and whose
                // touchFlag is off, e.g. a normal-size phone (size 2) gives false.
                if (((Boolean) DeviceInfo.touchFlag.getValue()).booleanValue() || DeviceInfo.isLeanback() || !DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.touchscreen") || (i2 != 3 && i2 != 4)) {
                    return Boolean.valueOf(false);
                }
                return Boolean.valueOf(true);
            }
            case 13:
                return Boolean.valueOf(SpeechRecognizer.isRecognitionAvailable(DeviceInfo.getApp()));
            case 14: {
                Lazy inputManager = new Lazy(new ProviderFactory(8));
                boolean hasTouchscreen = DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.touchscreen");
                boolean hasTelephony = DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.telephony");
                boolean hasEthernet = DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.ethernet");
                boolean largeScreen = (DeviceInfo.getApp().getResources().getConfiguration().screenLayout & 15) >= 3;
                String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
                String lowerCase2 = Build.MODEL.toLowerCase(Locale.ROOT);
                String lowerCase3 = Build.PRODUCT.toLowerCase(Locale.ROOT);
                // Checks run in a fixed order and the first match decides; a touchscreen with
                // telephony is taken as a phone and gives false before any TV signal is looked at.
                if (hasTouchscreen && hasTelephony) {
                    return Boolean.valueOf(false);
                }
                // HDMI-CEC support, or wired ethernet without a touchscreen, gives true at once.
                if (DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.hdmi.cec") || (hasEthernet && !hasTouchscreen)) {
                    return Boolean.valueOf(true);
                }
                // Tablet in the model or product name, or both a rear and a front camera, gives
                // false.
                if (StringChecks.contains(lowerCase2, "tablet", false) || StringChecks.contains(lowerCase3, "tablet", false) || (DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.camera") && DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.camera.front"))) {
                    return Boolean.valueOf(false);
                }
                // getInputDevice returns null for an id whose device has gone away, so such
                // devices are skipped.
                int[] deviceIds = ((InputManager) inputManager.getValue()).getInputDeviceIds();
                List arrayList = new ArrayList();
                for (int i3 : deviceIds) {
                    InputDevice inputDevice = ((InputManager) inputManager.getValue()).getInputDevice(i3);
                    if (inputDevice != null) {
                        arrayList.add(inputDevice);
                    }
                }
                // 0x201 (513) is the D-pad input source
                boolean hasDpad = false;
                for (Object next : arrayList) {
                    if ((((InputDevice) next).getSources() & 513) == 513) {
                        hasDpad = true;
                        break;
                    }
                }
                // A D-pad source counts only together with a large screen and no telephony.
                if (hasDpad && largeScreen && !hasTelephony) {
                    return Boolean.valueOf(true);
                }
                // Last resort: a listed SoC vendor in the manufacturer, a box name in the model or
                // product, or a large screen lacking camera, GPS and telephony gives true;
                // anything else gives false.
                if (StringChecks.contains(lowerCase, "amlogic", false) || StringChecks.contains(lowerCase, "rockchip", false) || StringChecks.contains(lowerCase, "allwinner", false) || StringChecks.contains(lowerCase2, "tv box", false) || StringChecks.contains(lowerCase2, "tvbox", false) || StringChecks.contains(lowerCase3, "tv_box", false) || StringChecks.contains(lowerCase3, "tvbox", false) || (!DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.camera.any") && !DeviceInfo.getPackageManager().hasSystemFeature("android.hardware.location.gps") && !hasTelephony && largeScreen)) {
                    return Boolean.valueOf(true);
                }
                return Boolean.valueOf(false);
            }
            case 15:
                return Closeables.hiddenString(15899968929792L, strArr);
            case 16:
                return Closeables.hiddenString(17338782973952L, strArr);
            case 17:
                return Uri.parse(ImageUrls.imageUrl(Closeables.hiddenString(15951508537344L, strArr)));
            case 18:
                return Closeables.hiddenString(16196321673216L, strArr);
            case 19:
                return Closeables.hiddenString(16733192585216L, strArr);
            case 20: {
                // Deletes stale ".cc" files from the cache directory
                long currentTimeMillis = (System.currentTimeMillis() + NetworkUtils.lastErrorTime) - StringUtils.minutesToMillis(30);
                File[] files = BaseApplication.AppAccess.get().getCacheDir().listFiles();
                // listFiles returns null when the cache directory cannot be listed, and then
                // nothing is deleted; the result of each delete is ignored.
                if (files != null) {
                    for (File file : files) {
                        if (StringChecks.endsWith(file.getPath(), ".cc", false) && file.lastModified() < currentTimeMillis) {
                            file.delete();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 21:
                return new ActionConfig(false, new MenuActionSwitch(10), null, null, new MappingFunction(17), null, null, null, null, null, null, null, null, null, null, new MenuAction(18), false, null, false, false, false, false, 8355821);
            case 22:
                return Unit.INSTANCE;
            case 23:
                AccountGate.updateSession();
                return Unit.INSTANCE;
            case 24: {
                // Seven field specs, some optional, each keyed by its JSON key.
                List<JsonFieldSpec> specs = Arrays.asList(new JsonFieldSpec[]{new OptionalStringFieldSpec("epg"),
                        new StringFieldSpec("sx"), new StringFieldSpec("sy"), new StringFieldSpec("tun"),
                        new OptionalStringFieldSpec("epgl"), new StringFieldSpec("vtrk"),
                        new OptionalStringFieldSpec("tags")});
                // Capacity comes from the spec count but is never below 16. The LinkedHashMap
                // keeps list order, and a repeated key would leave only the last spec.
                int size = CapacityUtils.mapCapacity(CollectionUtils.collectionSize(specs));
                if (size < 16) {
                    size = 16;
                }
                Map linkedHashMap = new LinkedHashMap(size);
                for (JsonFieldSpec spec : specs) {
                    linkedHashMap.put(spec.key, spec);
                }
                return linkedHashMap;
            }
            case 25:
                // getLargeMemoryClass is in megabytes, so multiplying by 1,000,000 gives a decimal
                // byte figure, e.g. 256 becomes 256,000,000.
                return Integer.valueOf(((ActivityManager) BaseApplication.AppAccess.get().getSystemService("activity")).getLargeMemoryClass() * 1000000);
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Settings2.RESTRICTED_CODE.get(true);
            default:
                // Strings accepted as true; any kind not matched above also returns this list.
                return Arrays.asList(new String[]{String.valueOf(1), "true", "on", "yes"});
        }
    }
}
