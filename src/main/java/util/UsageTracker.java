package util;

import app.channels.AppInitializer;
import app.model2.Channel2;

/** Keeps the player engine that a channel plays with, as the engine switch records it. */
public final class UsageTracker {

    /** Stores the engine for the channel (the default engine is stored as none). */
    public static void record(Channel2 channel, Integer engine) {
        AppInitializer.setChannelPriority(channel, engine);
    }
}
