/*
 * Produces the display text for a channel's playback by looking up the channel's active playlist
 * entry and asking that entry's provider. With an EPG entry it uses the provider's label for a
 * Show built from that EPG; otherwise it uses the provider's title for the channel. It returns a
 * triple of that text, the channel and the epg, or null when no entry, provider or text is found.
 */
package app.tasks;

import app.model2.Channel2;
import app.model2.Show;
import app.epg2.Epg;
import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.lang.Triple;
import kotlin.jvm.functions.Function0;

public final class StreamLoader implements Function0 {
    public final Channel2 channel;
    public final Epg epg;

    public StreamLoader(Epg epg, Channel2 channel) {
        this.epg = epg;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        Channel2 channel2 = channel;
        String name = null;
        String description = null;
        if (epg != null) {
            PlaylistStore.PlaylistEntry activeEntry = PlaylistStore.findActiveItem(channel2);
            if (activeEntry != null) {
                BaseProvider playItem = activeEntry.session;
                if (playItem != null) {
                    description = playItem.getLabel(this.channel, new Show(epg), 0);
                }
            }
            // With an epg, name is only the label, so a missing label yields null without falling
            // back to the title.
            name = description;
        } else {
            PlaylistStore.PlaylistEntry pair = PlaylistStore.findActiveItem(channel2);
            if (pair != null) {
                BaseProvider fieldParser = pair.session;
                if (fieldParser != null) {
                    name = fieldParser.getTitle(this.channel);
                }
            }
        }
        app.tasks.StreamLoader BaseProvider2 = this;
        // A null name makes the whole result null rather than a triple with an empty first
        // element.
        if (name != null) {
            return new Triple(name, BaseProvider2.channel, BaseProvider2.epg);
        }
        return null;
    }
}
