package app.core;

/** The device id in the form that requests send (DeviceIds.hash), under the name the device request uses. */
public final class Normalizer {
    private Normalizer() {
    }

    public static String normalize(String deviceId) {
        return DeviceIds.hash(deviceId);
    }
}
