package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Locale;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * This installation's facts that the settings and the start read: the key a device setting is
 * stored under, provider type names in one form, the earliest plausible clock time (the install
 * or update time) and a checksum of the signing certificate.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    public static final DeviceInfo instance = INSTANCE;

    private volatile boolean loaded;
    private long installTime;
    private int signatureSum;

    private DeviceInfo() {
    }

    /** Reads the package facts once; later calls do nothing. */
    public final synchronized void load() {
        if (this.loaded) {
            return;
        }
        BaseApplication app = BaseApplication.instance;
        if (app != null) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
                this.installTime = Math.max(info.firstInstallTime, info.lastUpdateTime);
                int sum = 0;
                if (info.signatures != null) {
                    for (Signature signature : info.signatures) {
                        for (byte b : signature.toByteArray()) {
                            sum += b & 0xFF;
                        }
                    }
                }
                this.signatureSum = sum;
            } catch (Exception e) {
                // no package facts: the floor stays 0 and the checksum 0
            }
        }
        this.loaded = true;
    }

    /** The key that a per-device setting is stored under: the key itself. */
    public final String keyFor(String key) {
        return key;
    }

    /** A provider type in the form that the provider maps are keyed by: trimmed, lower case. */
    public final String normalize(String type) {
        return type == null ? null : type.trim().toLowerCase(Locale.ROOT);
    }

    /** The clock cannot be earlier than the install or last update of the app. */
    public final long minTime() {
        load();
        return this.installTime;
    }

    /** The byte sum of the signing certificates. */
    public final int checksum() {
        load();
        return this.signatureSum;
    }
}
