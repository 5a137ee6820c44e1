/*
 * Adapts a Function1 target to a Callback whose argument type depends on kind. Kind 0 passes a
 * Reader through, kind 1 turns a JSON text reply into an Outcome.Result, and any other kind lets
 * the target write MessagePack data into an OutputStream. Every branch returns Unit. Any
 * Throwable, checked ones included, leaves invoke through rethrow without being wrapped.
 */
package app.iptv;

import app.channels.Closeables;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import app.core2.ValuePacker;
import app.remote.Outcome;
import app.serial.StringUtils;
import app.units.UnitLabels;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import org.msgpack.core.buffer.OutputStreamBufferOutput;

import java.io.OutputStream;
import java.io.Reader;

public final class StreamConsumer implements app.functions.Callback {
    public final int kind;
    public final Function1 target;

    public StreamConsumer(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            String[] strings = UnitLabels.labels;
            Function1 function1 = this.target;
            switch (i) {
                case 0: {
                    Reader initPlaylistLoader = (Reader) obj;
                    Closeables.hiddenString(64179696304128L, strings);
                    function1.invoke(initPlaylistLoader);
                    return Unit.INSTANCE;
                }
                case 1: {
                    String json = (String) obj;
                    Closeables.hiddenString(139088220913664L, strings);
                    // With a null target, the reply is ignored without being parsed.
                    if (function1 != null) {
                        Closeables.hiddenString(137606457196544L, strings);
                        json = StringUtils.emptyToNull(json);
                        // When emptyToNull gives null, a fixed default text is parsed in its
                        // place.
                        if (json == null) {
                            json = Closeables.hiddenString(137627932033024L, strings);
                        }
                        JSONObject json2 = new JSONObject(json);
                        // optBoolean gives false and optString an empty string when the key is
                        // absent, so a reply without these fields reports failure with an empty
                        // message.
                        boolean success = json2.optBoolean(Closeables.hiddenString(137640816934912L, strings));
                        String textMessage = json2.optString(Closeables.hiddenString(137670881705984L, strings));
                        function1.invoke(new Outcome.Result(textMessage, success));
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    OutputStream o = (OutputStream) obj;
                    MessagePack.PackerConfig config = MessagePack.DEFAULT_PACKER_CONFIG;
                    OutputStreamBufferOutput outputStreamBufferOutput = new OutputStreamBufferOutput(o, config.getBufferSize());
                    MessagePacker it = config.newPacker(outputStreamBufferOutput);
                    try {
                        function1.invoke(new ValuePacker(it));
                        Unit done = Unit.INSTANCE;
                    } catch (Throwable th) {
                        // On failure the packer is closed through closeFinally, and the original
                        // Throwable still propagates afterwards.
                        try {
                            throw th;
                        } finally {
                            Closeables.closeFinally(it, th);
                        }
                    }
                    // On the normal path, closing the packer flushes what the target wrote and
                    // closes the underlying stream.
                    it.close();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Lets checked exceptions pass through a method that does not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
