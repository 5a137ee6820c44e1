/*
 * Member callback that JsonReaders.readObject calls with each key of a configuration object. It
 * reads that member's value from the shared JsonReader into one of the Ref holders created by
 * PlaylistConfig.Parser, which builds the config only after the whole object is read. The reader
 * must be positioned on the value of the given key when invoke runs, and each branch either reads
 * or skips that value so the next member lines up.
 */
package actions;

import android.util.JsonReader;

import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import dialogs.JsonArrayHandler;
import dialogs.JsonItemReader;
import app.functions.Callback;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.lang.Lazy;
import kotlin.Unit;
import app.channels.Closeables;
import app.units.UnitLabels;

import java.util.List;

/**
 * Reads the value of one object member into its holder; unknown members are skipped.
 */
public final class ConfigJsonReader implements Callback {
    /**
     * Holds the config's name; PlaylistConfig.Parser returns null when this is still null after
     * reading.
     */
    public final ObjectRef name;
    public final JsonReader reader;
    /**
     * Starts as the empty list the parser puts in, and is replaced only when its member is
     * present.
     */
    public final ObjectRef entries;
    public final IntRef code;
    public final BooleanRef enabled;
    public final ObjectRef message;
    /**
     * Passed to JsonArrayHandler, so the array member updates it through that handler rather than
     * here.
     */
    public final IntRef count;

    public ConfigJsonReader(ObjectRef name, JsonReader reader, ObjectRef entries, IntRef code, BooleanRef enabled, ObjectRef message, IntRef count) {
        this.name = name;
        this.reader = reader;
        this.entries = entries;
        this.code = code;
        this.enabled = enabled;
        this.message = message;
        this.count = count;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            String key = (String) value;
            String[] table = UnitLabels.labels;
            Closeables.hiddenString(481036337152L, table);
            // Switching on the hash picks a candidate branch cheaply, but each branch still
            // compares the key with a label from the table because different strings can share a
            // hash. A mismatch falls back to skipping the value, just as for an unknown key.
            int hashCode = key.hashCode();
            JsonReader reader = this.reader;
            switch (hashCode) {
                case 114240:
                    {
                        if (!key.equals(Closeables.hiddenString(498216206336L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        // The member must hold a JSON boolean; any other token makes nextBoolean
                        // throw IllegalStateException, which is rethrown unchanged.
                        boolean nextBoolean = reader.nextBoolean();
                        enabled.element = nextBoolean;
                        break;
                    }
                case 3449705:
                    {
                        if (!key.equals(Closeables.hiddenString(618475290624L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        String text = reader.nextString();
                        message.element = text;
                        break;
                    }
                case 102976443:
                    {
                        if (!key.equals(Closeables.hiddenString(549755813888L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        // nextInt also accepts a numeric string, but it throws
                        // NumberFormatException for a value that isn't exactly an int, such as
                        // 1.5.
                        int nextInt = reader.nextInt();
                        code.element = nextInt;
                        break;
                    }
                case 111578632:
                    {
                        if (!key.equals(Closeables.hiddenString(639950127104L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        Lazy readersCache = JsonReaders.cache;
                        // The array's items go to a JsonArrayHandler that holds the count Ref; the
                        // list that readArray returns is not kept here.
                        JsonReaders.readArray(reader, new JsonArrayHandler(reader, count, key, 3, false));
                        break;
                    }
                case 607796817:
                    {
                        if (!key.equals(Closeables.hiddenString(575525617664L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        String text = reader.nextString();
                        name.element = text;
                        break;
                    }
                case 1559801053:
                    {
                        if (!key.equals(Closeables.hiddenString(515396075520L, table))) {
                            Lazy handlerLazy = NetworkUtils.mainHandler;
                            Closeables.hiddenString(665719930880L, table);
                            reader.skipValue();
                            break;
                        }
                        Lazy readersCache = JsonReaders.cache;
                        // Each array item is read by a JsonItemReader, and the resulting list
                        // replaces the default empty entries.
                        List list = JsonReaders.readArray(reader, new JsonItemReader(reader, 10, key));
                        entries.element = list;
                        break;
                    }
                // Unknown keys have their value skipped, nested objects and arrays included, so
                // reading continues with the next member.
                default:
                    {
                        Lazy handlerLazy = NetworkUtils.mainHandler;
                        Closeables.hiddenString(665719930880L, table);
                        reader.skipValue();
                        break;
                    }
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Checked IOExceptions from the reader leave invoke unwrapped, even though the
            // Callback signature declares none.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
