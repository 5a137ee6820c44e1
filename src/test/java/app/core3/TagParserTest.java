package app.core3;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import org.junit.Test;
import pf.ChannelSink;

public class TagParserTest {
    private static final String PLAYLIST = "#EXTM3U url-tvg=\"http://127.0.0.1/epg.xml\" catchup-days=3\n"
            + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\" tvg-logo=\"http://l/1.png\",News One\n"
            + "http://127.0.0.1/1.ts\n"
            + "#EXTINF:-1 tvg-id=\"two\",Sport, Two\n"
            + "#EXTGRP:Sport\n"
            + "#EXTVLCOPT:http-user-agent=Agent\n"
            + "http://127.0.0.1/2.ts\n"
            + "#EXTINF:0 group-title=\"News\",News Two\n"
            + "http://127.0.0.1/3.ts\n";

    @Test
    public void groupsEntriesByCategory() {
        Map<String, List<String>> groups = new TreeMap<>();
        List<Map<TagParser.TagKey, String>> entries = new ArrayList<>();
        Map<TagParser.Tag, String> header = new EnumMap<>(TagParser.Tag.class);
        ChannelSink sink = new ChannelSink(map -> {
            header.putAll((Map<TagParser.Tag, String>) map);
            return Unit.INSTANCE;
        }, (map, url) -> {
            Map<TagParser.TagKey, String> tags = (Map<TagParser.TagKey, String>) map;
            entries.add(new EnumMap<>(tags));
            groups.computeIfAbsent(tags.get(TagParser.TagKey.GROUP_TITLE), k -> new ArrayList<>()).add(tags.get(TagParser.TagKey.TITLE) + " " + url);
            return Unit.INSTANCE;
        }, 10);

        new TagParser(new BufferedReader(new StringReader(PLAYLIST)), sink);

        assertEquals("{News=[News One http://127.0.0.1/1.ts, News Two http://127.0.0.1/3.ts], Sport=[Sport, Two http://127.0.0.1/2.ts]}", groups.toString());
        assertEquals("http://127.0.0.1/epg.xml", header.get(TagParser.Tag.URL_TVG));
        assertEquals("3", header.get(TagParser.Tag.CATCHUP_DAYS));
        assertEquals("Agent", entries.get(1).get(TagParser.TagKey.USER_AGENT));
        assertEquals("http://l/1.png", entries.get(0).get(TagParser.TagKey.LOGO));
    }
}
