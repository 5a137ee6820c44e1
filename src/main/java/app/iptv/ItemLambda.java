package app.iptv;

import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.channels.Closeables;
import app.core2.JsonReaders;
import app.epg.EpgLoader;
import app.functions.Callback;
import app.model2.Channel2;
import kotlin.Unit;

/**
 * Readers of provider answers, by kind.
 * Kind 0: the fields of a remote playlist's account section: the provider's name and the
 * subscription's end (seconds), which the channel load checks; other members are skipped.
 * Kind 3: one page of a portal channel's programmes, appended as programmes of the channel.
 * The member names of kind 0 are hidden text that the first commit does not hold.
 */
public final class ItemLambda implements Callback {
    /** Kind 0: the provider name's member. */
    static final String PROVIDER_NAME = Closeables.hiddenString(0L /* hidden name not in the first commit */);
    /** Kind 0: the subscription end's member. */
    static final String EXPIRY = Closeables.hiddenString(0L /* hidden name not in the first commit */);

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ItemLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            if (kind == 3) {
                // Each entry becomes a map of its members, the form that parseEntries reads.
                EpgLoader loader = (EpgLoader) first;
                Channel2 channel = (Channel2) second;
                ArrayList programmes = (ArrayList) third;
                JSONArray page = (JSONArray) arg;
                List entries = new ArrayList();
                for (int i = 0; i < page.length(); i++) {
                    JSONObject entry = page.optJSONObject(i);
                    if (entry != null) {
                        entries.add(JsonReaders.parseStringMap(entry.toString()));
                    }
                }
                EpgLoader.parseEntries(loader, entries, channel, programmes);
                return Unit.INSTANCE;
            }
            RemotePlaylistSource source = (RemotePlaylistSource) first;
            JsonReader reader = (JsonReader) second;
            String key = (String) arg;
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if (PROVIDER_NAME.equals(key)) {
                source.providerName = reader.nextString();
            } else if (EXPIRY.equals(key)) {
                source.maxCount = reader.nextInt();
            } else {
                reader.skipValue();
            }
            return Unit.INSTANCE;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
