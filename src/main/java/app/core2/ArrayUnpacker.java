/*
 * Reads msgpack values in the layout ValuePacker writes: strings, string lists, lists whose items
 * a callback reads, and a long. All four fields hold the same MessageUnpacker, so calls must
 * follow the order in which the values were packed. A nil array reads as null. Checked exceptions
 * are rethrown unchanged, except in seconds, which wraps an IOException in an
 * IllegalStateException.
 */
package app.core2;

import java.io.IOException;
import java.util.ArrayList;

import app.tasks.PlaybackActionTask;

public final class ArrayUnpacker {
    public final org.msgpack.core.MessageUnpacker builder;
    public final org.msgpack.core.MessageUnpacker reader;

    /**
     * Any of these fields advances the same stream position, so a read through one moves every
     * other.
     */
    public ArrayUnpacker(org.msgpack.core.MessageUnpacker codedInput) {
        this.builder = codedInput;
        this.reader = codedInput;
        this.input = codedInput;
        this.source = codedInput;
    }

    // The unpacker and its string reader under the names other callers use.
    public final org.msgpack.core.MessageUnpacker input;
    public final org.msgpack.core.MessageUnpacker source;

    /** The next value read as a time in seconds. */
    public final long seconds() {
        try {
            return this.builder.unpackLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A stored shortcut list: its version byte, then the entries (title, address, stamp, path
     * names) as the shortcut writers pack them; null for a nil list.
     */
    public final ArrayList unpackEntries() {
        try {
            // The version byte is read and dropped without any check on its value; each entry is
            // then read by a PlaybackActionTask built over this reader.
            this.builder.unpackByte();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return unpackList(new PlaybackActionTask(23, this));
    }

    public final String readString() {
        return unpackString();
    }

    public final ArrayList unpackList(kotlin.jvm.functions.Function0 unpacker) {
        try {
        org.msgpack.core.MessageUnpacker codedInput = this.builder;
        // Nil must be consumed before returning null, or the next read would start on it.
        if (codedInput.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
            codedInput.unpackNil();
            return null;
        }
        // A header of 0 gives an empty list, which is distinct from the null returned for nil.
        int size = codedInput.unpackArrayHeader();
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // Each invoke must consume exactly one packed item from this unpacker, or every later
            // item is read out of place.
            arrayList.add(unpacker.invoke());
        }
        return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final ArrayList unpackStringList() {
        try {
        org.msgpack.core.MessageUnpacker codedInput = this.builder;
        if (codedInput.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
            codedInput.unpackNil();
            return null;
        }
        int size = codedInput.unpackArrayHeader();
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            String str = unpackString();
            // Nil elements become "" so the list holds no nulls; e.g. a packed [nil, "a"] reads as
            // ["", "a"].
            if (str == null) {
                str = "";
            }
            arrayList.add(str);
        }
        return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String unpackString() {
        try {
        org.msgpack.core.MessageUnpacker codedInput = this.builder;
        org.msgpack.core.MessageFormat format = codedInput.getNextFormat();
        // A null format maps to -1, and any ordinal left at 0 in MAPPING also falls to the
        // library's own unpackString.
        switch (format == null ? -1 : FormatSwitch.MAPPING[format.ordinal()]) {
            case 1:
                codedInput.unpackNil();
                return null;
            case 2:
            case 3:
            case 4:
                // The header gives the payload length in bytes; exactly that many bytes are read
                // and decoded with db.a_2.b.
                int length = codedInput.unpackRawStringHeader();
                byte[] bArr = new byte[length];
                codedInput.readPayload(bArr);
                return new String(bArr, db.a_2.b);
            default:
                return codedInput.unpackString();
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Indexed by format ordinal: 1 reads a nil value, 2-4 read raw bytes as a string.
    public static final class FormatSwitch {
        public static final int[] MAPPING;

        static {
            // Indexes are literal ordinals, so they hold only while MessageFormat keeps its
            // constants in this order.
            int[] mapping = new int[org.msgpack.core.MessageFormat.values().length];
            mapping[4] = 1;
            mapping[7] = 2;
            mapping[8] = 3;
            mapping[9] = 4;
            MAPPING = mapping;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, so the original throwable is thrown as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
