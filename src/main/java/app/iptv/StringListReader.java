/*
 * Collects strings into a shared list. Mode 0 parses a whole JSON object from a Reader and hands
 * its fields to a TitleCollector that shares the list, and any other mode appends one given
 * string.
 */
package app.iptv;

import android.util.JsonReader;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;
import app.units.UnitLabels;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public final class StringListReader implements Callback {
    public final int mode;
    public final ArrayList items;

    public StringListReader(int i, ArrayList arrayList) {
        this.mode = i;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.mode) {
                case 0:
                    return invoke((Reader) obj);
                default:
                    return invoke((String) obj);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final Unit invoke(Reader reader) throws IOException {
        String[] strArr = UnitLabels.labels;
        Closeables.hiddenString(77945066487808L, strArr);
        ArrayList arrayList = this.items;
        Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
        // The lenient reader is closed on both paths. On failure, closeSuppressed closes it while
        // the original throwable propagates.
        JsonReader lenientReader = JsonReaders.lenientReader(reader);
        try {
            JsonReaders.readObjectFields(lenientReader, new TitleCollector(lenientReader, arrayList));
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeSuppressed(lenientReader, th);
            }
        }
        lenientReader.close();
        return Unit.INSTANCE;
    }

    public final Unit invoke(String str) {
        // The string is appended as given, with no check for null or duplicates.
        this.items.add(str);
        return Unit.INSTANCE;
    }

    // lets checked exceptions pass through invoke(Object) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
