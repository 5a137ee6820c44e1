package app.channels;

import app.model2.Channel2;

import java.util.List;

/**
 * The alternative-channel lookup under the name that the channel lists call it by; the groups
 * live in AlternativeChannels.
 */
public final class AlternativeLinks {
    private AlternativeLinks() {
    }

    public static List alternativesOf(Channel2 channel) {
        return AlternativeChannels.alternativesOf(channel);
    }
}
