package app.playstate;

import app.core2.NetworkUtils;
import app.core3.Formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * Catch-up placeholder values by kind: 1 the provider token, 2 the start second, 3 the end in seconds since the epoch, 4 the password.
 */
public final class TokenResolver implements Function2 {
    public final int kind;

    public TokenResolver(int kind) {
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
            case 1:
                return info.entry.token;
            case 2:
                return format("ss", info.start + offset(argument));
            case 3:
                return String.valueOf(info.end + offset(argument));
            default:
                return info.entry.password;
        }
    }
}
