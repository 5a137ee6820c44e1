package app.core;

/**
 * This install's number, which the start splits installs by (its last digit): the hash of the
 * device id (DeviceIds), so it can be negative.
 */
public final class InstallId {
    public static int value() {
        String id = DeviceIds.getDeviceId();
        return id != null ? id.hashCode() : 0;
    }
}
