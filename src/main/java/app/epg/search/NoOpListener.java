/*
 * An EpgSearcher.Listener whose onResults ignores its channel and list, usable where a listener is
 * required but results can be dropped.
 */
package app.epg.search;

import app.model2.Channel2;

import java.util.ArrayList;

public final class NoOpListener implements EpgSearcher.Listener {

    @Override
    public final void onResults(Channel2 chan, ArrayList list) {}
}
