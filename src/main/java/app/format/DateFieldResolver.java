package app.format;

import app.core2.NetworkUtils;
import app.core3.Formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Catch-up placeholder values by kind: 1 the start hour, 2 the current time in seconds since the epoch, 3 the start year.
 */
public final class DateFieldResolver implements Function2 {
    public final int kind;

    public DateFieldResolver(int kind) {
        this.kind = kind;
    }

    // An optional offset argument such as "-1h", in seconds; none gives 0.
    public static int offset(String argument) {
        return argument != null ? Formatter.Offsets.parseDurationSeconds(argument) : 0;
    }

    public static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(seconds * 1000L));
    }

    // The device clock corrected by the time-offset setting, in seconds.
    public static long now() {
        return (System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Formatter.TimeInfo info = (Formatter.TimeInfo) first;
        String argument = (String) second;
        switch (this.kind) {
            case 1:
                return format("HH", info.start + offset(argument));
            case 2:
                return String.valueOf(now() + offset(argument));
            default:
                return format("yyyy", info.start + offset(argument));
        }
    }
}
