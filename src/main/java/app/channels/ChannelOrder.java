package app.channels;

import java.util.Comparator;

import app.model2.Channel2;

/**
 * Channel order by kind; kind 0 is the order in which the playlists listed the channels.
 */
public final class ChannelOrder implements Comparator {
    public final int kind;

    public ChannelOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
            default:
                return Integer.compare(((Channel2) a).index, ((Channel2) b).index);
        }
    }
}
