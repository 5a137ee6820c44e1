package app.channels;

import java.util.List;

/** The channel list queries under the name that the channel picker's supplier uses. */
public final class ChannelQueries {
    /** Every group of the channel list, unfolded (EpgRepository.allChannels). */
    public static List listAll() {
        return EpgRepository.allChannels();
    }
}
