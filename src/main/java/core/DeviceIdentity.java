package core;

import app.core.DeviceInfo;

/**
 * This device's id, under the name that the provider menu reads it by: see DeviceInfo.getDeviceId.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String get() {
        return DeviceInfo.getDeviceId();
    }
}
