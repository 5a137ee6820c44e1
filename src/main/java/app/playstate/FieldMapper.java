/*
 * Bundles several two-argument functions into one class, chosen by the index given at
 * construction. Index 0 is the Profile payload reader that PayloadType uses, and it decodes the
 * list ProfilePayload writes. Indexes 1 to 4 turn a time span plus an optional offset text into
 * short strings. Any other index opens the browser through MainActivity2. Every error is rethrown
 * unchanged.
 */
package app.playstate;

import android.app.Activity;

import org.msgpack.core.MessageUnpacker;
import org.msgpack.core.MessageFormat;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.profiles.NamedItem;
import studio.daldefen.ottnavigator.MainActivity2;
import timing.TimeInfo;
import app.units.UnitLabels;
import app.channels.Closeables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class FieldMapper implements Function2 {
    public final int index;

    public FieldMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
        switch (index) {
            case 0: {
                MessageUnpacker input = (MessageUnpacker) obj;
                // Each record mirrors ProfilePayload.write: a 4-byte big-endian id, a name, a
                // flag, then two optional fields, pin and icon, each nil or a string.
                int count = input.unpackArrayHeader();
                ArrayList<NamedItem> arrayList = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    int id = java.nio.ByteBuffer.wrap(input.readPayload(4)).getInt();
                    String name = input.unpackString();
                    boolean active = input.unpackBoolean();
                    String extra = null;
                    String detail;
                    // Each optional field is checked for nil first, because unpackString fails on
                    // a nil value.
                    if (input.getNextFormat() == MessageFormat.NIL) {
                        input.unpackNil();
                        detail = null;
                    } else {
                        detail = input.unpackString();
                    }
                    if (input.getNextFormat() == MessageFormat.NIL) {
                        input.unpackNil();
                    } else {
                        extra = input.unpackString();
                    }
                    arrayList.add(new NamedItem(id, name, active, detail, extra));
                }
                // A "default" profile with id 0 is added in front when none is present;
                // it is active only if no other profile is.
                boolean z = false;
                for (NamedItem item : arrayList) {
                    if (item.id == 0) {
                        z = true;
                        break;
                    }
                }
                // Example: profiles with ids 5 and 7, neither active, get an active default at
                // index 0; if 7 were active, the default would be inactive.
                if (!z) {
                    boolean c = true;
                    for (NamedItem item : arrayList) {
                        if (item.active) {
                            c = false;
                            break;
                        }
                    }
                    arrayList.add(0, new NamedItem(0, 24, "default", c));
                }
                return new ProfilePayload(arrayList);
            }
            case 1: {
                TimeInfo.Span span = (TimeInfo.Span) obj;
                String s = (String) obj2;
                int offset;
                // A null offset text means no shift; otherwise the parsed offset is added to the
                // seconds before they become milliseconds.
                if (s != null) {
                    offset = TimeInfo.OffsetParser.parse(s);
                } else {
                    offset = 0;
                }
                // Day of month of the shifted start, in the default zone.
                return new SimpleDateFormat("dd", Locale.getDefault()).format(Long.valueOf((span.start + offset) * 1000L));
            }
            case 2: {
                TimeInfo.Span span = (TimeInfo.Span) obj;
                String s = (String) obj2;
                int offset;
                if (s != null) {
                    offset = TimeInfo.OffsetParser.parse(s);
                } else {
                    offset = 0;
                }
                // Only the seconds field of the shifted end: end 125 with offset 0 gives "05".
                return new SimpleDateFormat("ss", Locale.getDefault()).format(Long.valueOf((span.end + offset) * 1000L));
            }
            case 3: {
                TimeInfo.Span span = (TimeInfo.Span) obj;
                String s = (String) obj2;
                int offset;
                if (s != null) {
                    offset = TimeInfo.OffsetParser.parse(s);
                } else {
                    offset = 0;
                }
                return String.valueOf(span.end + offset);
            }
            case 4: {
                TimeInfo.Span span = (TimeInfo.Span) obj;
                String s = (String) obj2;
                // Length of the span in seconds, ignoring the offset text: start 1000 and end 1600
                // give "600".
                return String.valueOf(span.end - span.start);
            }
            default: {
                Activity activity = (Activity) obj;
                MainActivity2 mainActivity = (MainActivity2) obj2;
                String[] strArr = UnitLabels.labels;
                // Two Closeables.hiddenString calls over UnitLabels.labels run before
                // MainActivity2.openBrowser, and the branch returns Unit.
                Closeables.hiddenString(110677012250624L, strArr);
                Closeables.hiddenString(110732846825472L, strArr);
                mainActivity.openBrowser();
                return Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            // Rethrown through sneakyThrow because Function2.invoke cannot declare the IOException
            // that unpacking may raise, so callers see the original exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
