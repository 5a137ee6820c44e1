package ui;

import app.core.DeviceIds;

/** The device id in the form that is sent: its short hash (DeviceIds.hash). */
public final class Tokens {
    private Tokens() {
    }

    public static String encode(String deviceId) {
        return DeviceIds.hash(deviceId);
    }
}
