package app.tasks2;

import app.core.DurationFormat;
import app.core3.Formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * One class for several two-argument functions, by kind. Kinds 3 to 6 are catch-up placeholder
 * values: 3 the end month, 4 the end minute, 5 the start in the date format of the other ISO
 * placeholders, 6 the provider login.
 */
public final class BiFunctionSwitch implements Function2 {
    public final int kind;

    public BiFunctionSwitch(int kind) {
        this.kind = kind;
    }

    // An optional offset argument such as "-1h", in seconds; none gives 0.
    private static int offset(String argument) {
        return argument != null ? Formatter.Offsets.parseDurationSeconds(argument) : 0;
    }

    // The picture size of a stream (width times height); 0 when unknown.
    private static long area(app.streams.StreamEntry entry) {
        if (entry.resolution == null || entry.resolution.first == null || entry.resolution.second == null) {
            return 0L;
        }
        return (long) entry.resolution.first * entry.resolution.second;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 3: {
                Formatter.TimeInfo info = (Formatter.TimeInfo) first;
                return new SimpleDateFormat("MM", Locale.getDefault()).format(Long.valueOf((info.end + offset((String) second)) * 1000L));
            }
            case 4: {
                Formatter.TimeInfo info = (Formatter.TimeInfo) first;
                return new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf((info.end + offset((String) second)) * 1000L));
            }
            case 5: {
                Formatter.TimeInfo info = (Formatter.TimeInfo) first;
                return ((SimpleDateFormat) DurationFormat.dateFormat.perThreadValue.get()).format(Long.valueOf((info.start + offset((String) second)) * 1000L));
            }
            case 6:
                return ((Formatter.TimeInfo) first).entry.login;
            case 11: {
                // Streams of a playlist entry, best first: the larger picture (width times
                // height) wins, one with no known size comes after; equal ones keep their order.
                app.streams.StreamEntry a = (app.streams.StreamEntry) first;
                app.streams.StreamEntry b = (app.streams.StreamEntry) second;
                int byArea = Long.compare(area(b), area(a));
                return byArea != 0 ? byArea : Integer.compare(a.index, b.index);
            }
            default:
                return null;
        }
    }
}
