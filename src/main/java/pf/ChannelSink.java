package pf;

import app.util2.SessionStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Where a playlist parser reports what it reads: the header tags of the playlist, the map of
 * groups (by id) when the format lists them, and each entry as its tag map and URL. Each handler
 * may be null, and the parser then skips that part.
 */
public final class ChannelSink {
    public final Function1 headerHandler;
    public final Function1 categoryHandler;
    public final Function2 channelHandler;
    public final SessionStore sessionStore;

    public ChannelSink(Function1 headerHandler, Function1 categoryHandler, Function2 channelHandler, SessionStore sessionStore) {
        this.headerHandler = headerHandler;
        this.categoryHandler = categoryHandler;
        this.channelHandler = channelHandler;
        this.sessionStore = sessionStore;
    }

    /** Without group handler and session store; bits 2 and 8 of defaults stand for those two. */
    public ChannelSink(Function1 headerHandler, Function2 channelHandler, int defaults) {
        this(headerHandler, null, channelHandler, null);
    }
}
