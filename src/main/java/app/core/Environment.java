package app.core;

import android.os.Build;

/** A snapshot of the device and OS build that the app runs on. */
public final class Environment {
    public final int sdkInt;
    public final String manufacturer;
    public final String model;
    public final String device;

    public Environment(int sdkInt, String manufacturer, String model, String device) {
        this.sdkInt = sdkInt;
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
    }

    /** Reads the current build's values. */
    public static Environment create() {
        return new Environment(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL, Build.DEVICE);
    }
}
