package app.playlist;

import android.util.JsonReader;

import app.core2.JsonReaders;
import app.iptv.ChannelJsonReader;
import app.lang.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import pf.ChannelSink;

import app.refs.CategoryHolder;

/**
 * Reads an OTC JSON playlist ("provider", "categories" and "channels" objects) into the sink.
 * values holds the names of the fields whose text the provider sent Base64-encoded.
 */
public final class ChannelParser {
    public final ChannelSink sink;
    public Set<String> values = Collections.emptySet();

    public ChannelParser(ChannelSink sink) {
        this.sink = sink;
    }

    /** One channel object as its tag map and URL; null when it has no URL. */
    public final Pair parseEntry(JsonReader reader) {
        HashMap tags = new HashMap();
        CategoryHolder url = new CategoryHolder();
        try {
            JsonReaders.readObjectFields(reader, new ChannelJsonReader(2, tags, this, reader, url));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        if (url.value == null) {
            return null;
        }
        return new Pair(tags, url.value);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
