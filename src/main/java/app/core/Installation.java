package app.core;

import java.util.Locale;

import app.lang.Lazy;

/** The installation number that the settings show: the device id, written in groups of four. */
public final class Installation {
    /** The installation number of this device, made once. */
    public static final Lazy lazyValue = new Lazy<>(new kotlin.jvm.functions.Function0<Object>() {
        @Override
        public Object invoke() {
            return formatId(DeviceIds.getDeviceId());
        }
    });

    private Installation() {
    }

    /** The id in upper case with a dash after every four characters, e.g. "1A2B-3C4D". */
    public static String formatId(String id) {
        if (id == null) {
            return "";
        }
        String upper = id.toUpperCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < upper.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                out.append('-');
            }
            out.append(upper.charAt(i));
        }
        return out.toString();
    }
}
