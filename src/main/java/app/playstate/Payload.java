/*
 * Base for the typed values a cache entry carries. Each subclass fixes its PayloadType and writes
 * its own body, and the enum pairs each short code with the reader that decodes that body.
 */
package app.playstate;

import org.msgpack.core.MessageUnpacker;
import codec.Writer;
import kotlin.jvm.functions.Function2;
import lambdas.ByteReaders;
import lambdas.EmptyReaders;
import lambdas.EpgReaders;
import lambdas.TypeSuppliers;
import app.lang.Lazy;

public abstract class Payload {
    public final PayloadType type;

    public Payload(PayloadType payloadType) {
        this.type = payloadType;
    }

    public abstract void write(Writer writer);

    public enum PayloadType {
        None((short) 0, new EmptyReaders(1)),
        Epgs((short) 1, new EpgReaders(2)),
        Watched((short) 2, new WatchedMapper(0)),
        Profile((short) 3, new FieldMapper(0)),
        Bytes((short) 4, new ByteReaders(1));

        public static final Lazy typesLazy;
        public final short code;
        /**
         * Called as reader(unpacker, version) by CacheEntry.fromBytes after the code is read. It
         * reads back what the matching write produced.
         */
        public final Function2<MessageUnpacker, Byte, Payload> reader;

        static {
            typesLazy = new Lazy<>(new TypeSuppliers(22));
        }

        PayloadType(short s, Function2<? super MessageUnpacker, ? super Byte, ? extends Payload> function2) {
            this.code = s;
            this.reader = (Function2<MessageUnpacker, Byte, Payload>) function2;
        }
    }
}
