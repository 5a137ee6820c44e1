package media;

import analytics.EventCollector;

/** The player core as its event relays see it: the analytics collector that events go to. */
public class MediaPlayerCore {
    public final EventCollector analytics = new EventCollector();

    /** A listener of the core; this$0 is the core it belongs to. */
    public static class Listener {
        public final MediaPlayerCore this$0;

        public Listener(MediaPlayerCore core) {
            this.this$0 = core;
        }
    }
}
