package app.tasks2;

import app.core2.NetworkUtils;
import app.core3.Formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Catch-up placeholder values by kind: 3 the end hour, 4 the start in seconds since the epoch, 5 the current time in seconds, 6 the end year.
 */
public final class TimeResolver implements Function2 {
    public final int kind;

    public TimeResolver(int kind) {
        this.kind = kind;
    }

    // An optional offset argument such as "-1h", in seconds; none gives 0.
    private static int offset(String argument) {
        return argument != null ? Formatter.Offsets.parseDurationSeconds(argument) : 0;
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(seconds * 1000L));
    }

    // The device clock corrected by the time-offset setting, in seconds.
    private static long now() {
        return (System.currentTimeMillis() + NetworkUtils.timeOffset) / 1000;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Formatter.TimeInfo info = (Formatter.TimeInfo) first;
        String argument = (String) second;
        switch (this.kind) {
            case 3:
                return format("HH", info.end + offset(argument));
            case 4:
                return String.valueOf(info.start + offset(argument));
            case 5:
                return String.valueOf(now() + offset(argument));
            default:
                return format("yyyy", info.end + offset(argument));
        }
    }
}
