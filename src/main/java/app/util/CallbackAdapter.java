package app.util;

import app.iptv.EpgBatchLoader;
import app.model2.Channel2;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the programmes of one channel with an Xtream EPG loader, for servers that can't answer a
 * batch; an answer that is no listing is skipped. Anything but a channel is passed over. The int
 * is the kind of the adapter, as its caller passes it.
 */
public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final EpgBatchLoader loader;

    public CallbackAdapter(int kind, EpgBatchLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object item) {
        if (item instanceof Channel2) {
            try {
                loader.loadEpg(Collections.singletonList(item));
            } catch (EpgBatchLoader.EpgParseException e) {
                loader.request.messages.add(loader.config.account.title + ": " + ((Channel2) item).name + ": no programmes");
            }
        }
        return Unit.INSTANCE;
    }
}
