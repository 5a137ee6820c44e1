package app.core;

import app.media.EntryHandler;
import app.media.Track;
import app.media.Variant;
import app.media.model.Entry;
import app.units.UnitLabels;
import app.text.StringChecks;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects matching entries that carry both required tracks into a shared list.
 */
public final class EntryCollector implements EntryHandler {
    /**
     * This list is supplied by the caller and shared with it. It is a CopyOnWriteArrayList, so
     * entries added from handler callbacks can be read or iterated elsewhere at the same time
     * without extra locking.
     */
    public final CopyOnWriteArrayList<PlayerLauncher.RemoteDisplay> entries;

    /**
     * Creates a collector that adds matched entries to the given list.
     */
    public EntryCollector(CopyOnWriteArrayList<PlayerLauncher.RemoteDisplay> entries) {
        this.entries = entries;
    }

    /**
     * Clearing the state does not touch the collected list; entries already added stay in it.
     */
    @Override
    public void onReset() {
        app.channels.Closeables.hiddenString(14366665605120L, UnitLabels.labels);
    }

    /**
     * Adds the entry to the list when its name matches and its variant has both tracks.
     */
    @Override
    public void collectEntry(Entry entry) {
        String[] labels = UnitLabels.labels;
        app.channels.Closeables.hiddenString(14396730376192L, labels);
        // Entries whose name lacks the required prefix are skipped before any variant or track
        // lookup takes place. The prefix comparison is made with false passed as the last
        // argument.
        if (StringChecks.startsWith(entry.name, app.channels.Closeables.hiddenString(14426795147264L, labels), false)) {
            Variant variant = entry.variant(app.channels.Closeables.hiddenString(14607183773696L, labels));
            // An entry is added only when the variant and both tracks are non-null. If any one of
            // them is missing, the entry is dropped silently and nothing is recorded.
            if (variant != null) {
                Track videoTrack = variant.track(app.channels.Closeables.hiddenString(14757507629056L, labels));
                if (videoTrack != null) {
                    Track audioTrack = variant.track(app.channels.Closeables.hiddenString(14834817040384L, labels));

                    if (audioTrack != null) {
                        PlayerLauncher.RemoteDisplay channelEntry = new PlayerLauncher.RemoteDisplay(entry, videoTrack, audioTrack);
                        entries.add(channelEntry);
                    }
                }
            }
        }
    }

}
