package app.tasks2;

import app.core.DeviceInfo;
import app.core2.LazyThreadLocal;
import app.settings.AppSettings;
import app.settings.Settings2;
import appnovatica.tv.R;

import com.google.android.gms.internal.cast.m5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * One class for many small suppliers (lazy values and deferred actions); kind selects which value is
 * made or which action runs.
 */
public final class SupplierSwitch implements Function0 {
    public final int kind;

    public SupplierSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                // Title of the "edget2" menu style: compact cards on top.
                return m5_2.j(BaseApplication.AppAccess.get().getString(R.string.xt_compact_card), " (",
                        BaseApplication.AppAccess.get().getString(R.string.on_top), ")");
            case 5:
                // Clears the list of recent channels.
                AppSettings.recentChannels.set(null);
                return Unit.INSTANCE;
            case 9:
                return BaseApplication.instance;
            case 10:
                // A device test on a hidden name (DeviceInfo.storageFlag); its readers take a Boolean,
                // and no device here is the one it names.
                return Boolean.FALSE;
            case 12:
            case 13:
            case 14:
            case 15:
                // A hidden text; the caller passes no key, so the value stays neutral.
                return "";
            case 11:
                // True on a Fire TV device, which has its own recent-apps screen.
                return Boolean.valueOf(DeviceInfo.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv"));
            case 17:
                // Link extensions that mark a channel as external; none are known here.
                return Collections.emptyList();
            case 20:
                // The content code counts as unset while it equals its setting's default.
                return Settings2.VALUE_SETTING.defaultValue();
            case 24:
                // Day labels of recorded programmes, one formatter per thread.
                return new LazyThreadLocal<>(new SupplierSwitch(28));
            case 25:
                // The prefix table is not seen from its caller; it stays empty.
                return Collections.emptyMap();
            case 26:
                // Quality suffixes, worst first: SD, none, then the HD grades up to the original.
                return Arrays.asList(" sd", "", " hd", " hd 50", " hd 50fps", " hd premium+", " hd orig", " hd 50 orig", " fhd", " uhd", " 4k", " orig");
            case 28:
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            case 23:
            case 27:
                // The follow-up of a channel load: the launcher shortcuts of the first channels.
                new app.channels.ShortcutUpdater().run();
                return Unit.INSTANCE;
            default:
                // A kind that no caller uses.
                return Unit.INSTANCE;
        }
    }
}
