package app.core2;

import java.util.ArrayList;

/**
 * Reads values from a coded input stream, with nil mapped to null.
 */
public final class ArrayUnpacker {
    public final cd.m_2 builder;
    public final cd.m_2 reader;

    public ArrayUnpacker(cd.m_2 codedInput) {
        this.builder = codedInput;
        this.reader = codedInput;
    }

    public final ArrayList unpackList(ua.a_2 unpacker) {
        cd.m_2 codedInput = this.builder;
        // A nil header is consumed and gives null, which is different from an empty list.
        if (codedInput.p() == cd.b_2.NIL) {
            codedInput.b0();
            return null;
        }
        int size = codedInput.M();
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            arrayList.add(unpacker.b());
        }
        return arrayList;
    }

    public final ArrayList unpackStringList() {
        cd.m_2 codedInput = this.builder;
        if (codedInput.p() == cd.b_2.NIL) {
            codedInput.b0();
            return null;
        }
        int size = codedInput.M();
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // Nil elements become "" so the list never contains nulls.
            String str = unpackString();
            if (str == null) {
                str = "";
            }
            arrayList.add(str);
        }
        return arrayList;
    }

    public final String unpackString() {
        cd.m_2 codedInput = this.builder;
        cd.b_2 format = codedInput.p();
        // A null format maps to -1 and falls to the default reader.
        switch (format == null ? -1 : FormatSwitch.MAPPING[format.ordinal()]) {
            case 1:
                codedInput.b0();
                return null;
            case 2:
            case 3:
            case 4:
                // Formats 2-4 carry a length prefix followed by that many raw bytes.
                int length = codedInput.N();
                byte[] bArr = new byte[length];
                codedInput.K(bArr);
                return new String(bArr, db.a_2.b);
            default:
                return codedInput.d0();
        }
    }

    // Indexed by format ordinal: 1 reads a nil value, 2-4 read raw bytes as a string.
    public static final class FormatSwitch {
        public static final int[] MAPPING;

        static {
            int[] mapping = new int[cd.b_2.values().length];
            mapping[4] = 1;
            mapping[7] = 2;
            mapping[8] = 3;
            mapping[9] = 4;
            MAPPING = mapping;
        }
    }
}
