/*
 * Describes one selectable stream variant by name, URL, MIME type and position. Optional track and
 * resolution details are set after construction, and toString prints all of these on one line.
 */
package app.streams;

import app.lang.Pair;

import app.lang.Triple;

public final class StreamEntry {
    public final String mime;
    public final String url;
    public final String name;
    public final int index;
    public Triple<Integer, Integer, Float> trackInfo;
    public Pair<Integer, Integer> resolution;

    public StreamEntry(String name, String url, String mime, int index) {
        this.index = index;
        this.name = name;
        this.url = url;
        this.mime = mime;
    }

    // Bit 4 of defaultsMask replaces url with an empty string.
    public StreamEntry(String name, int index, int defaultsMask, String url) {
        // This constructor always leaves mime null.
        this(name, (defaultsMask & 4) != 0 ? "" : url, null, index);
    }

    @Override
    public final String toString() {
        // trackInfo wins over resolution. With neither set, the text ends in a trailing space,
        // e.g. "3=News [u,null] ".
        Object value = this.trackInfo;
        if (value == null) {
            value = this.resolution;
            if (value == null) {
                value = "";
            }
        }

        return this.index + "=" + this.name + " [" + this.url + "," + this.mime + "] " + value;
    }
}
