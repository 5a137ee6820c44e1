package app.core3;

import static org.junit.Assert.assertEquals;

import app.epg2.Epg;
import app.xml.XmlReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pf.ChannelSink;

@RunWith(RobolectricTestRunner.class)
public class CoreParsersTest {

    /** The two XML channel lists: items with categories by id, and webtv elements; incomplete entries are skipped. */
    @Test
    public void readsXmlChannelLists() throws Exception {
        List<String> found = new ArrayList<>();
        ChannelSink sink = new ChannelSink(null, (map, url) -> {
            Map<TagParser.TagKey, String> tags = (Map<TagParser.TagKey, String>) map;
            found.add(tags.get(TagParser.TagKey.TITLE) + "|" + tags.get(TagParser.TagKey.CATEGORY) + "|" + url);
            return Unit.INSTANCE;
        }, 10);
        ChannelListParser.parseChannels(new XmlReader(new StringReader("<?xml version=\"1.0\"?><items>"
                + "<category><category_id>7</category_id><category_title>News</category_title></category>"
                + "<channel><title>One</title><category_id>7</category_id><stream_url>http://127.0.0.1/1.ts</stream_url></channel>"
                + "<channel><title>No url</title></channel>"
                + "<channel><title>Two</title><category_id>9</category_id><stream_url>http://127.0.0.1/2.ts</stream_url></channel>"
                + "</items>"), true), sink);
        WebTvListParser.parseWebTv(new XmlReader(new StringReader("<?xml version=\"1.0\"?><webtvs>"
                + "<webtv title=\"Three\" url=\"http://127.0.0.1/3.ts\" iconsrc=\"http://127.0.0.1/3.png\"/>"
                + "<webtv title=\"No url\"/></webtvs>"), true), sink);
        assertEquals("[One|News|http://127.0.0.1/1.ts, Two|null|http://127.0.0.1/2.ts, Three|null|http://127.0.0.1/3.ts]",
                found.toString());
    }

    /** A channel whose stream address has no known protocol is left out, and the channels after it are still read. */
    @Test
    public void skipsUnknownProtocolChannel() throws Exception {
        List<String> found = new ArrayList<>();
        ChannelSink sink = new ChannelSink(null, (map, url) -> {
            found.add((String) url);
            return Unit.INSTANCE;
        }, 10);
        ChannelListParser.parseChannels(new XmlReader(new StringReader("<?xml version=\"1.0\"?><items>"
                + "<channel><title>Odd</title><stream_url>file:///sdcard/odd.ts</stream_url></channel>"
                + "<channel><title>Two</title><stream_url>http://127.0.0.1/2.ts</stream_url></channel>"
                + "</items>"), true), sink);
        assertEquals("[http://127.0.0.1/2.ts]", found.toString());
    }

    /** A programme title gives up its bracketed age rating, season and episode, year and subtitle. */
    @Test
    public void splitsProgrammeTitles() {
        Epg show = new Epg(0, 0L, 3600L, "k", "Show (16+) [S02E05]", null);
        new SubtitleParser().applyTo(show, 3);
        assertEquals(16, show.ageRating);
        assertEquals(2, show.season);
        assertEquals(5, show.episode);

        Epg film = new Epg(0, 0L, 3600L, "k", "Film (1999) [Director's cut]", null);
        new SubtitleParser().applyTo(film, 3);
        assertEquals(1999, film.status);
        assertEquals("Director's cut", film.subtitle);
    }

    /** In a Russian UI the type prefix, episode words and live broadcasts are read from the title too. */
    @Test
    @Config(qualifiers = "ru")
    public void readsRussianTitleMarks() {
        Epg film = new Epg(0, 0L, 3600L, "k", "Х/ф Brat (18+) [1997]", null);
        new SubtitleParser().applyTo(film, 3);
        assertEquals(18, film.ageRating);
        assertEquals(1997, film.status);
        assertEquals(1, film.getGenres().size());
        Epg series = new Epg(0, 0L, 3600L, "k", "Show [5-я серия]", null);
        new SubtitleParser().applyTo(series, 3);
        assertEquals(5, series.episode);
        Epg live = new Epg(0, 0L, 3600L, "k", "Прямая трансляция. Match", null);
        new SubtitleParser().applyTo(live, 3);
        assertEquals("[live]", String.valueOf(live.getGenres()));
    }
}
