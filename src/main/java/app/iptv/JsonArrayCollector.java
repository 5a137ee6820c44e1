/*
 * Adds items to one shared result list, in three modes. Mode 0 parses a JSON object from a Reader
 * through a lenient reader and hands each field to a JsonKeyHandler that writes to the list. Mode
 * 1 unpacks a list from an ArrayUnpacker and adds all of it. Any other mode adds a Channel2 only
 * when its catch-up flag is exactly Boolean.TRUE. Any throwable, checked or not, is rethrown as
 * is.
 */
package app.iptv;

import android.util.JsonReader;

import java.io.Reader;
import java.util.ArrayList;

import app.channels.Closeables;
import app.core2.ArrayUnpacker;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.tasks.PlaybackActionTask;
import app.units.UnitLabels;
import app.util.ObjectUtils;
import app.functions.Callback;
import app.lang.Lazy;
import kotlin.Unit;

/**
 * Collects items into a list: mode 0 parses a JSON stream, mode 1 unpacks an array,
 * any other mode keeps channels with catch-up enabled.
 */
public final class JsonArrayCollector implements Callback {
    public final int mode;
    public final ArrayList results;

    public JsonArrayCollector(int r3, ArrayList v) {
        this.mode = r3;
        this.results = v;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int mode = this.mode;
            ArrayList results = this.results;
            switch (mode) {
                case 0: {
                    Reader reader = (Reader) obj;
                    Closeables.hiddenString(78460462563328L, UnitLabels.labels);
                    Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                    JsonReader jsonReader = JsonReaders.lenientReader(reader);
                    try {
                        try {
                            // Each field of the top-level object goes to the handler, which shares
                            // this collector's result list.
                            JsonReaders.readObjectFields(jsonReader, new JsonKeyHandler(jsonReader, results, 1));
                        } catch (IllegalStateException iStateEx) {
                            Lazy lazy2 = NetworkUtils.sharedLogger;
                            NetworkUtils.reportException(iStateEx, jsonReader.toString());
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e1) {
                        try {
                            throw e1;
                        } finally {
                            Closeables.closeFinally(jsonReader, e1);
                        }
                    }
                    // On the normal path the reader is closed here. Closing it again is not needed
                    // in the failure path above.
                    jsonReader.close();
                    return Unit.INSTANCE;
                }
                case 1: {
                    ArrayUnpacker unpacker = (ArrayUnpacker) obj;
                    // One byte is consumed before the list, so the list is read starting after it.
                    unpacker.builder.unpackByte();
                    ArrayList channels = unpacker.unpackList(new PlaybackActionTask(23, unpacker));
                    // A null result adds nothing; the list is left unchanged.
                    if (channels != null) {
                        results.addAll(channels);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    Channel2 channel = (Channel2) obj;
                    // Comparing with Boolean.TRUE turns away both false and a null flag.
                    if (ObjectUtils.areEqual(channel.getCatchupInfo().enabled, Boolean.TRUE)) {
                        results.add(channel);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Lets exceptions such as IOException from closing pass through the Callback signature
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from closing the reader without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
