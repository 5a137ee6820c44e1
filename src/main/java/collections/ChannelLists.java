package collections;

import app.channels.EpgRepository;
import app.collections.ListUtils;
import app.model2.Channel;

import java.util.List;

/** The collection-size rule of ListUtils under the name the channel lists call it by. */
public final class ChannelLists {
    private ChannelLists() {
    }

    /** The channels of a category, as EpgRepository.channelsOf lists them. */
    public static List channelsOf(EpgRepository repo, Channel channel, boolean addButton, int mask) {
        return EpgRepository.getProgramsForChannel(repo, channel, addButton, mask);
    }

    /** The size of a collection, or 10 for any other iterable (a capacity guess). */
    public static int sizeOrDefault(Object items) {
        return ListUtils.collectionSize(items);
    }
}
