package playback;

import app.model2.Channel2;

/**
 * A channel together with the playlist source that it was loaded from.
 */
public final class SourceSelection {
    public final Channel2 channel;
    public final SourceResolver.Source source;

    public SourceSelection(Channel2 channel, SourceResolver.Source source) {
        this.channel = channel;
        this.source = source;
    }
}
