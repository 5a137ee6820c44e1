package app.tasks2;

import static app.format.DateFieldResolver.format;
import static app.format.DateFieldResolver.now;
import static app.format.DateFieldResolver.offset;

import app.core3.Formatter;

import kotlin.jvm.functions.Function2;

/**
 * Catch-up placeholder values by kind: 3 the end hour, 4 the start in seconds since the epoch, 5 the current time in seconds, 6 the end year.
 */
public final class TimeResolver implements Function2 {
    public final int kind;

    public TimeResolver(int kind) {
        this.kind = kind;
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
