/*
 * A one-argument callback whose mode is chosen by the constructor. In mode 0 it takes a JSON
 * string, releases SessionManager's lock, parses the string into a PlaylistConfig and forwards
 * that to downstream. In mode 1 it takes an OutputStream, wraps it in a MessagePack packer, hands
 * downstream a ValuePacker over that packer, and closes the packer afterwards. Any throwable,
 * checked or not, is rethrown unchanged through sneakyThrow.
 */
package actions;

import java.io.OutputStream;

import org.msgpack.core.buffer.OutputStreamBufferOutput;

import app.channels.Closeables;
import app.core2.ValuePacker;
import app.serial.StringUtils;
import app.units.UnitLabels;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;

import kotlin.Unit;

import app.functions.Callback;

import app.account.Credentials;

public final class PackingConsumer implements Callback {

    @Override
    public Object invoke(Object x) {
        try {
        Unit u;
        switch (kind) {
            case 0:
                String openJson = (String)x;
                String[] strings = UnitLabels.labels;
                Closeables.hiddenString(1275605286912L, strings);
                // The lock is released before parsing, so it is freed even when parsing or
                // downstream throws.
                SessionManager.lock.release();
                Closeables.hiddenString(1297080123392L, strings);
                downstream.invoke(PlaylistConfig.Parser.parse(openJson));
                u = Unit.INSTANCE;
                break;
            default:
                OutputStream stream = (OutputStream)x;

                MessagePack.PackerConfig config = MessagePack.DEFAULT_PACKER_CONFIG;
                // Uses the default packer config and its buffer size; output is buffered, so bytes
                // may not reach the stream until the packer is flushed or closed.
                MessagePacker writer = config.newPacker(new OutputStreamBufferOutput(stream, config.getBufferSize()));

                try {
                    downstream.invoke(new ValuePacker(writer));
                } catch (Throwable t) {
                    // On failure the packer is closed through closeFinally with the original
                    // throwable, which then propagates; on the normal path the packer is closed
                    // right after this try.
                    try {
                      throw t;
                    } finally {
                      Closeables.closeFinally(writer, t);
                    }
                }
                writer.close();
                u = Unit.INSTANCE;
                break;
        }

        return u;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public final Callback downstream;
    public final int kind;

    /**
     * Mode 0: invoke expects a String holding JSON.
     */
    public PackingConsumer(Credentials request, Callback connection) {
        // the request itself is not kept
        this.kind = 0;
        this.downstream = connection;
    }

    /**
     * Mode 1: invoke expects an OutputStream.
     */
    public PackingConsumer(Callback connection) {
        this.kind = 1;
        this.downstream = connection;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
