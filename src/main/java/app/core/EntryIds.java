package app.core;

import java.util.Collection;

import app.playback.PlaylistStore;

/** Ids of playlist entries: a new entry's id is made unique among the stored entries. */
public final class EntryIds {

    private EntryIds() {
    }

    /**
     * The entry's id, raised by one until no other entry of the list has it. Bit 2 of mask takes
     * the stored entries as the list and bit 4 the entry's own id as the start.
     */
    public static int makeId(PlaylistStore.PlaylistEntry entry, Collection entries, Integer start, int mask) {
        if ((mask & 2) != 0) {
            entries = (Collection) PlaylistStore.allItems;
        }
        int id = (mask & 4) != 0 || start == null ? entry.id : start;
        boolean taken = true;
        while (taken) {
            taken = false;
            if (entries != null) {
                for (Object element : entries) {
                    PlaylistStore.PlaylistEntry other = (PlaylistStore.PlaylistEntry) element;
                    if (other != entry && other.id == id) {
                        taken = true;
                        id++;
                        break;
                    }
                }
            }
        }
        return id;
    }
}
