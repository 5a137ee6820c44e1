package app.core;

/** The user id that the crash reports carry: the device's own id, as InitSupplier reads it. */
public final class UserIds {
    public static String fromDeviceId(String deviceId) {
        return deviceId;
    }
}
