/*
 * Turns the JSON value at the reader's current position into an object when invoked, with kind
 * choosing the result. Kind 0 gathers the value into a HashMap. Any other kind fills a
 * PlaylistEntry and sets its added time.
 */
package app.iptv;

import android.util.JsonReader;

import app.core2.JsonReaders;
import app.browse.TaskDispatcher;
import app.playback.PlaylistStore;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

public final class JsonLoader implements Function0 {
    public final int kind;
    public final JsonReader move;

    public JsonLoader(JsonReader jsonReader, int i) {
        this.kind = i;
        move = jsonReader;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        JsonReader reader = move;
        switch (i) {
            case 0: {
                HashMap hashMap = new HashMap<>();
                Lazy lazy = JsonReaders.SUCCESS_LOG_HOLDER;
                int shift = 2 << 4;
                // hashMap is handed to TaskDispatcher in mode 4, the only code that can fill it,
                // and it is returned in whatever state buildTree leaves it.
                JsonReaders.buildTree(reader, new TaskDispatcher(reader, 4, hashMap));
                return hashMap;
            }
            default: {
                PlaylistStore.PlaylistEntry entry = new PlaylistStore.PlaylistEntry();
                // DispatchingFunction writes the parsed time into longRef. If it writes nothing,
                // the value stays at the LongRef default of 0 and is then raised to the lower
                // bound.
                Ref.LongRef longRef = new Ref.LongRef();
                Lazy lazy2 = JsonReaders.SUCCESS_LOG_HOLDER;
                JsonReaders.buildTree(reader, new DispatchingFunction(entry, reader, longRef, 5));
                // Earlier timestamps are raised to a fixed lower bound
                if (longRef.element < 1562871850000L) {
                    longRef.element = 1562871850000L;
                }
                entry.addedTime = longRef.element;
                return entry;
            }
        }
    }
}
