package app.lists;

import android.util.JsonReader;

import app.core2.JsonReaders;
import app.iptv.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a catalogue's JSON array of VOD items into (node, extra) pairs, and keeps the name lists
 * of those items (cast, genres…) as shared instances: equal lists are stored once.
 */
public final class ListBuilder {
    public final int flags;
    public final HashMap<List<String>, List<String>> lists = new HashMap<>();
    /** The genre names met while reading, in the order first seen. */
    public final ArrayList genres = new ArrayList();

    public ListBuilder(int flags) {
        this.flags = flags;
    }

    /** The shared instance of a list equal to names; an empty list gives null. */
    public final synchronized List<String> build(List<String> names) {
        if (names == null || names.isEmpty()) {
            return null;
        }
        List<String> shared = this.lists.get(names);
        if (shared == null) {
            this.lists.put(names, names);
            return names;
        }
        return shared;
    }

    /** Reads the array of item objects; each gives a pair of its node and the extra value read. */
    public final ArrayList read(JsonReader reader) throws java.io.IOException {
        ArrayList results = new ArrayList();
        JsonReaders.skipList(reader, new TaskRunner(reader, results, this.genres, this, 7));
        return results;
    }
}
