package app.core3;

import android.util.JsonReader;
import android.util.JsonToken;

import app.util2.SessionStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import pf.ChannelSink;

/**
 * Reads M3U/M3U8 playlists. The #EXTM3U line fills a map of header tags, each #EXTINF line and the
 * tag lines after it fill a map of entry tags, and the next media line hands that map with its URL
 * to the sink.
 */
public final class TagParser {
    public static final Companion Companion = new Companion();

    public TagParser() {
    }

    /** Parses the whole playlist at once, reporting to the sink as it reads. */
    public TagParser(BufferedReader reader, ChannelSink sink) {
        try {
            EnumMap<TagKey, String> entry = new EnumMap<>(TagKey.class);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.charAt(0) == '#') {
                    if (startsWithIgnoreCase(line, "#EXTM3U")) {
                        readHeader(line.substring(7), sink);
                    } else {
                        if (startsWithIgnoreCase(line, "#EXTINF")) {
                            // A new entry starts: tags of an entry without a media line are dropped.
                            entry.clear();
                        }
                        parseTagLine(line, entry);
                    }
                    continue;
                }
                // A media line closes the entry that the tag lines before it opened; a bare URL
                // without any tag is not an entry.
                if (!entry.isEmpty()) {
                    if (sink.channelHandler != null) {
                        sink.channelHandler.invoke(entry, line);
                    }
                    entry.clear();
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** Reports the header attributes, and hands the session keys to the session store. */
    private static void readHeader(String attributes, ChannelSink sink) {
        Map<String, String> raw = new LinkedHashMap<>();
        readAttributes(attributes, 0, raw);
        EnumMap<Tag, String> header = new EnumMap<>(Tag.class);
        for (Map.Entry<String, String> attribute : raw.entrySet()) {
            Tag tag = Tag.INDEX.get(attribute.getKey().toLowerCase(Locale.ROOT));
            if (tag != null) {
                header.put(tag, attribute.getValue());
            }
            SessionStore store = sink.sessionStore;
            if (store != null && store.keys.contains(attribute.getKey())) {
                store.callback.invoke(attribute.getKey(), attribute.getValue());
            }
        }
        if (sink.headerHandler != null) {
            sink.headerHandler.invoke(header);
        }
    }

    /**
     * Reads one '#' line into the entry map: #EXTINF attributes and title, #EXTGRP group,
     * #EXTVLCOPT and #KODIPROP options, #EXTHTTP headers. Other lines are ignored.
     */
    public static void parseTagLine(String line, Map map) {
        int colon = line.indexOf(':');
        if (colon < 0) {
            return;
        }
        String name = line.substring(0, colon).toUpperCase(Locale.ROOT);
        String value = line.substring(colon + 1).trim();
        switch (name) {
            case "#EXTINF": {
                Map<String, String> raw = new LinkedHashMap<>();
                // The duration comes first and is not kept.
                int start = 0;
                while (start < value.length() && !Character.isWhitespace(value.charAt(start)) && value.charAt(start) != ',') {
                    start++;
                }
                int titleStart = readAttributes(value, start, raw);
                for (Map.Entry<String, String> attribute : raw.entrySet()) {
                    putByName(map, attribute.getKey(), attribute.getValue());
                }
                if (titleStart >= 0) {
                    String title = value.substring(titleStart).trim();
                    if (!title.isEmpty()) {
                        map.put(TagKey.TITLE, title);
                    }
                }
                break;
            }
            case "#EXTGRP":
                // group-title of the #EXTINF line wins over #EXTGRP
                if (!value.isEmpty() && !map.containsKey(TagKey.GROUP_TITLE)) {
                    map.put(TagKey.GROUP_TITLE, value);
                }
                break;
            case "#EXTVLCOPT":
            case "#KODIPROP": {
                int eq = value.indexOf('=');
                if (eq > 0) {
                    putByName(map, value.substring(0, eq).trim(), value.substring(eq + 1).trim());
                }
                break;
            }
            case "#EXTHTTP":
                if (!value.isEmpty()) {
                    map.put(TagKey.HEADERS, value);
                }
                break;
            default:
                break;
        }
    }

    private static void putByName(Map map, String name, String value) {
        TagKey key = TagKey.INDEX.get(name.toLowerCase(Locale.ROOT));
        if (key != null && value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    /**
     * Reads name="value" and name=value pairs from position start. Returns the position after the
     * first comma outside quotes (where an #EXTINF title starts), or -1 when there is none.
     */
    private static int readAttributes(String text, int start, Map<String, String> out) {
        int length = text.length();
        int i = start;
        while (i < length) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c == ',') {
                return i + 1;
            }
            int nameStart = i;
            while (i < length && text.charAt(i) != '=' && text.charAt(i) != ',' && !Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            String name = text.substring(nameStart, i);
            if (i >= length || text.charAt(i) != '=') {
                // a bare word carries no value
                continue;
            }
            i++;
            String value;
            if (i < length && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
                char quote = text.charAt(i);
                int end = text.indexOf(quote, i + 1);
                if (end < 0) {
                    end = length;
                }
                value = text.substring(i + 1, end);
                i = Math.min(end + 1, length);
            } else {
                int valueStart = i;
                while (i < length && text.charAt(i) != ',' && !Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
                value = text.substring(valueStart, i);
            }
            out.put(name, value.trim());
        }
        return -1;
    }

    private static boolean startsWithIgnoreCase(String text, String prefix) {
        return text.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Static helpers that read header values from JSON playlists. */
    public static final class Companion {
        /**
         * Reads a "headers" value into a name-to-value map: an object gives its members, a string
         * is read as the text of such an object; none, an empty one or unreadable text give null.
         */
        public java.util.HashMap<String, String> readHeaders(JsonReader reader, String field, Set tags) throws IOException {
            JsonToken token = reader.peek();
            if (token == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            java.util.HashMap<String, String> headers = new java.util.LinkedHashMap<>();
            if (token != JsonToken.BEGIN_OBJECT) {
                String value = reader.nextString();
                try {
                    org.json.JSONObject object = new org.json.JSONObject(value);
                    for (java.util.Iterator<String> names = object.keys(); names.hasNext();) {
                        String name = names.next();
                        headers.put(name, object.optString(name));
                    }
                } catch (org.json.JSONException e) {
                    return null;
                }
                return headers.isEmpty() ? null : headers;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                headers.put(name, reader.nextString());
            }
            reader.endObject();
            return headers.isEmpty() ? null : headers;
        }
    }

    /** The group title of an entry, as the label of the channel or VOD node that it fills. */
    /** One parsed tag: its key and its value, which is null for a bare key. */
    public static final class TagEntry {
        public final String key;
        public final String value;

        public TagEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static final class GroupTitle {
        /** The stream address of an entry of a per-channel list, as the channel's url takes it. */
        public static String resolve(String url, Map map) {
            return UrlTemplates.build(url, map);
        }
    }

    /** The stream URL of an entry. */
    public static final class UrlTemplates {
        /**
         * Returns the media line without a Kodi-style "|Name=value&..." suffix; its User-Agent and
         * Referer go to the entry's tags unless the tags set them, the other pairs to HEADERS.
         */
        public static String build(String line, Map map) {
            String url = line.trim();
            int bar = url.indexOf('|');
            if (bar < 0 || url.indexOf('=', bar) < 0) {
                return url;
            }
            String options = url.substring(bar + 1);
            url = url.substring(0, bar);
            List<String> other = new ArrayList<>();
            for (String pair : options.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1).trim();
                if (name.equalsIgnoreCase("User-Agent")) {
                    map.putIfAbsent(TagKey.USER_AGENT, value);
                } else if (name.equalsIgnoreCase("Referer") || name.equalsIgnoreCase("Referrer")) {
                    map.putIfAbsent(TagKey.REFERRER, value);
                } else {
                    other.add(name + "=" + value);
                }
            }
            if (!other.isEmpty()) {
                map.putIfAbsent(TagKey.HEADERS, String.join("&", other));
            }
            return url;
        }
    }

    /**
     * Tags of one playlist entry. code and alias are the attribute names that set the tag;
     * attributeName, when set, is the name under which the value is copied onto the channel or
     * VOD node.
     */
    public enum TagKey {
        TITLE(null, null, null),
        TVG_ID("tvg-id", "channel-id", null),
        TVG_NAME("tvg-name", null, null),
        LOGO("tvg-logo", "logo", null),
        THUMBNAIL("thumbnail", "backdrop", null),
        GROUP_TITLE("group-title", "category", null),
        GROUP_ICON("group-logo", "group-icon", null),
        SHIFT("tvg-shift", "epg-shift", null),
        CHANNEL_NUMBER("tvg-chno", "channel-number", null),
        CATCHUP("catchup", null, null),
        CATCHUP_TYPE("catchup-type", null, null),
        CATCHUP_DAYS("catchup-days", "archive-days", null),
        CATCHUP_SOURCE("catchup-source", "archive-source", null),
        CATCHUP_WINDOW("catchup-window", null, null),
        CATCHUP_OFFSET("catchup-time", "catchup-offset", null),
        ARCHIVE_DEPTH("tvg-rec", "archive-depth", null),
        ARCHIVE_ENABLED("archive", null, null),
        TIMESHIFT("timeshift", null, null),
        PARENT_CODE("parent-code", null, null),
        ADULT_FLAG("adult", null, null),
        ADULT_MARK("censored", null, null),
        TYPE("type", "tvg-type", null),
        KIND("kind", null, null),
        RATING("rating", "age", null),
        SEASON("season", null, null),
        EPISODE("episode", null, null),
        SERIES_ID("series-id", null, null),
        SERIES_TITLE("series-title", null, null),
        USER_AGENT("user-agent", "http-user-agent", "ua"),
        REFERRER("referrer", "http-referrer", "ref"),
        HEADERS("http-headers", "headers", "http-h"),
        AUDIO_TRACK("audio-track", null, "at"),
        VIDEO_TRACK("video-track", null, "vt"),
        BL_AUDIO_TRACK("bl-audio-track", null, "bl-at"),
        BL_VIDEO_TRACK("bl-video-track", null, "bl-vt"),
        CODEC("codec", null, "cdc"),
        SOURCE_FORMAT("source-format", null, "sfl"),
        RUNTIME_ATTR_URL("runtime-attr-url", null, "lz-at-ur"),
        DRM_TYPE("drm-type", "inputstream.adaptive.license_type", null),
        DRM_KEY("drm-key", "inputstream.adaptive.license_key", null),
        DRM_DATA("drm-data", null, null),
        DRM_URL("drm-url", "license-url", null);

        // Second names of the same tags, as the JSON and XML readers call them.
        public static final TagKey NAME = TITLE;
        public static final TagKey EPG_ID = TVG_ID;
        public static final TagKey EPG_NAME = TVG_NAME;
        public static final TagKey ALT_TITLE = TVG_NAME;
        public static final TagKey ICON = LOGO;
        public static final TagKey IMAGE = LOGO;
        public static final TagKey GROUP = GROUP_TITLE;
        public static final TagKey CATEGORY = GROUP_TITLE;
        public static final TagKey GENRE = GROUP_TITLE;
        public static final TagKey VALUE = GROUP_TITLE;
        public static final TagKey EPG_SHIFT = SHIFT;
        public static final TagKey NUMBER = CHANNEL_NUMBER;
        public static final TagKey ARCHIVE_DAYS = CATCHUP_DAYS;
        public static final TagKey ARCHIVE_SOURCE = CATCHUP_SOURCE;
        public static final TagKey ADULT = ADULT_MARK;
        public static final TagKey HEADERS_OBJECT = HEADERS;

        public static final List<TagKey> ENTRIES = List.of(values());

        /** Each tag under its code and under its alias. */
        static final Map<String, TagKey> INDEX = new HashMap<>();

        static {
            for (TagKey key : values()) {
                if (key.code != null) {
                    INDEX.put(key.code, key);
                }
                if (key.alias != null) {
                    INDEX.put(key.alias, key);
                }
            }
        }

        public final String code;
        public final String alias;
        public final String attributeName;

        TagKey(String code, String alias, String attributeName) {
            this.code = code;
            this.alias = alias;
            this.attributeName = attributeName;
        }
    }

    /** Tags of the #EXTM3U header line, which apply to the whole playlist. */
    public enum Tag {
        URL_TVG("url-tvg", "x-tvg-url"),
        URL_LOGO("url-logo", null),
        CATCHUP("catchup", null),
        CATCHUP_TYPE("catchup-type", null),
        CATCHUP_DAYS("catchup-days", null),
        CATCHUP_TIME("catchup-time", null),
        CATCHUP_SOURCE("catchup-source", null),
        MAX_CONN("max-conn", null),
        BILLED_TILL("billed-till", null),
        BILLED_MSG("billed-msg", null),
        REFRESH("refresh", null),
        REFRESH_AT("refresh-at", null),
        VOD_LIBRARY("vod-library", null);

        /** The guide address under its second name. */
        public static final Tag URL_EPG = URL_TVG;

        public static final List<Tag> ENTRIES = List.of(values());

        static final Map<String, Tag> INDEX = new HashMap<>();

        static {
            for (Tag tag : values()) {
                INDEX.put(tag.code, tag);
                if (tag.alias != null) {
                    INDEX.put(tag.alias, tag);
                }
            }
        }

        public final String code;
        public final String alias;

        Tag(String code, String alias) {
            this.code = code;
            this.alias = alias;
        }
    }
}
