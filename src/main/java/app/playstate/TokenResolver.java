package app.playstate;

import static app.format.DateFieldResolver.format;
import static app.format.DateFieldResolver.now;
import static app.format.DateFieldResolver.offset;

import app.core3.Formatter;

import kotlin.jvm.functions.Function2;

/**
 * Catch-up placeholder values by kind: 1 the provider token, 2 the start second, 3 the end in seconds since the epoch, 4 the password.
 */
public final class TokenResolver implements Function2 {
    public final int kind;

    public TokenResolver(int kind) {
        this.kind = kind;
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
