package app.epg.search;

import app.model2.Channel2;

import java.util.ArrayList;

/**
 * The names that a search over the EPG sources gives to the XMLTV listener.
 */
public final class EpgSearcher {
    private EpgSearcher() {
    }

    /**
     * An EpgListeners.Listener that takes each channel's programmes through onResults.
     */
    public interface Listener extends EpgListeners.Listener {
        void onResults(Channel2 channel, ArrayList programmes);

        @Override
        default void accept(Channel2 channel, ArrayList programmes) {
            onResults(channel, programmes);
        }
    }
}
