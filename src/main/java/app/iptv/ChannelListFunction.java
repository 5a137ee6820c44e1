/*
 * A two-way callback chosen by kind. Kind 0 reads a JSON object from a Reader and hands each field
 * to a JsonKeyHandler that fills items. Any other kind writes items to a ValuePacker as a seconds
 * timestamp followed by the entries. Both return Unit, and any throwable is rethrown unchecked.
 */
package app.iptv;

import android.util.JsonReader;

import java.io.Reader;
import java.util.ArrayList;

import app.functions.Callback;
import app.channels.Closeables;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core2.ValuePacker;
import app.lang.Lazy;
import kotlin.Unit;
import app.epg.search.EpgChannelHolder;
import app.units.UnitLabels;
import org.msgpack.core.MessagePacker;

public final class ChannelListFunction implements Callback {
    /**
     * 0 parses JSON into items; every other value packs items.
     */
    public final int kind;
    /**
     * Filled by the parsing branch and read by the packing branch, where every element must be an
     * EpgChannelHolder.EpgEntry.
     */
    public final ArrayList items;

    public ChannelListFunction(int i, ArrayList arrayList) {
        this.kind = i;
        this.items = arrayList;
    }

    /** For a list that the caller made as an ArrayList but holds under its List type. */
    public ChannelListFunction(int i, java.util.List list) {
        // Throws ClassCastException if the list is not actually an ArrayList.
        this(i, (ArrayList) list);
    }

    @Override
    public final Object invoke(Object inp) {
        try {
            int i = 0;
            switch (this.kind) {
                case 0:
                    Reader reader = (Reader) inp;
                    Closeables.hiddenString(77459735183360L, UnitLabels.labels);
                    Lazy holder = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader jsonReader = JsonReaders.lenientReader(reader);
                    try {
                        // On failure the reader is closed through closeFinally with the error
                        // attached, and the error is rethrown. The close below runs only on
                        // success.
                        JsonReaders.readObjectFields(jsonReader, new JsonKeyHandler(jsonReader, this.items, i));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(jsonReader, error);
                        }
                    }
                    jsonReader.close();
                    return Unit.INSTANCE;
                default:
                    ValuePacker packer = (ValuePacker) inp;
                    Lazy sharedLogger = NetworkUtils.sharedLogger;
                    // Integer seconds from milliseconds, e.g. 5,000 ms plus a lastErrorTime of
                    // 2,500 gives 7,500 / 1000 = 7.
                    packer.packInt((int) ((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000));
                    MessagePacker jsonWriter = packer.packer;
                    // An empty list is written as nil rather than as a zero-length array.
                    if (this.items.isEmpty()) {
                        jsonWriter.packNil();
                    } else {
                        jsonWriter.packArrayHeader(this.items.size());
                        // After the header, each entry writes three values in order: key, value
                        // list, label.
                        for (Object item : this.items) {
                            EpgChannelHolder.EpgEntry entry = (EpgChannelHolder.EpgEntry) item;
                            packer.packString(entry.key);
                            packer.packStringList(entry.values);
                            packer.packString(entry.label);
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged so callers still receive checked exceptions, such as an
            // IOException from close.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
