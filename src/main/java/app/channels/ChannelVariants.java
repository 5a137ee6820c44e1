package app.channels;

import java.util.List;

import app.model2.Channel2;

/**
 * The other sources of the same channel (its alternative group), as the logo lookup asks for
 * them: null when it has none.
 */
public final class ChannelVariants {
    public static final Companion Companion = new Companion();

    private ChannelVariants() {
    }

    public static List variantsOf(Channel2 channel) {
        return AlternativeChannels.alternativesOf(channel);
    }

    public static final class Companion {
        public final List variantsOf(Channel2 channel) {
            return ChannelVariants.variantsOf(channel);
        }
    }
}
