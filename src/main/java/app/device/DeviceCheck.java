package app.device;

/**
 * Whether this device can run the LibVLC engine (codec 3): its classes must be in the build.
 */
public final class DeviceCheck {
    private static Boolean supported;

    private DeviceCheck() {
    }

    public static boolean isSupported() {
        Boolean cached = supported;
        if (cached == null) {
            boolean found;
            try {
                Class.forName("org.videolan.libvlc.LibVLC");
                found = true;
            } catch (Throwable e) {
                found = false;
            }
            cached = found;
            supported = cached;
        }
        return cached;
    }
}
