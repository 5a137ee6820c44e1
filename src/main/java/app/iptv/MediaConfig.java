/*
 * Reads an XML playlist with a pull parser and reports each track to a ChannelSink as a tag map
 * plus a stream URL. It then reports the guide URLs gathered from the tracks' extension meta
 * entries as one header map. parse walks the events once and uses two flags to track whether it is
 * inside a track or inside that track's extension block. A single property map and url variable
 * are filled while inside a track and reset at its end tag. The prefix and extension lists are
 * shared constants, and parse itself reads only iptvProtocolPrefixes.
 */
package app.iptv;

import app.collections.ListUtils;
import app.core.SignatureUtils;
import app.core3.TagParser;
import app.functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import pf.ChannelSink;
import kotlin.collections.SetsKt;
import app.serial.StringUtils;
import app.text.StringChecks;
import app.xml.XmlReader;
import com.ctc.wstx.exc.WstxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class MediaConfig {

    public static final List<String> HTTP_PREFIXES = Arrays.asList(new String[]{"http://", "https://"});

    public static final Set<String> VIDEO_EXTENSIONS = SetsKt.setOf(new String[]{"mp4", "mkv", "avi", "wmv", "flv"});

    /**
     * Schemes that a track location must start with for parse to report the track; the scan stops
     * at the first prefix that matches.
     */
    public static final List<String> iptvProtocolPrefixes = Arrays.asList(new String[]{"http://", "https://", "udp://", "rtsp://",
            "rtmp://", "acestream://", "rtp://"});

    /** VIDEO_EXTENSIONS with their dot, as file names and media URLs end. */
    public static final List<String> extensions = Arrays.asList(new String[]{".mp4", ".mkv", ".avi", ".wmv", ".flv"});

    public static final List<String> imageExtensions = Arrays.asList(new String[]{".png", ".jpg", ".gif", ".png"});

    /**
     * Both sink handlers are optional, and each is checked for null before use. xmlReader.close is
     * reached only when the loop runs to the end of the document.
     */
    public static final void parse(BufferedReader reader, ChannelSink channelVisitor) throws WstxException, IOException, XmlPullParserException {
        XmlReader xmlReader = SignatureUtils.createBufferedXmlReader(SignatureUtils.INSTANCE, reader);
        XmlPullParser xmlPullParser = xmlReader.parser;
        // The same map is reused for every track and cleared right after each handler call, so a
        // channel handler that keeps the map must copy it before returning.
        Map<TagParser.TagKey, String> tvgProperties = new LinkedHashMap<>();
        // Insertion-ordered set, so a guide URL seen in several tracks is kept once, in first-seen
        // order.
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        boolean inExtension = false;
        boolean inTrack = false;
        String url = null;
        // Each pass handles the current event and then advances once at the bottom. The nextText
        // calls inside leave the parser on that element's end tag, so those end tags never reach
        // the END_TAG branch; only track and extension end tags matter there.
        while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            int eventType = xmlPullParser.getEventType();
            if (eventType != XmlPullParser.START_TAG) {
                if (eventType == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if (name.equals("extension")) {
                        inExtension = false;
                    } else if (name.equals("track")) {
                        // a finished track is passed on only if it has a title and a known stream scheme
                        if (tvgProperties.get(TagParser.TagKey.TITLE) != null) {
                            for (String prefix : iptvProtocolPrefixes) {
                                if (url != null && StringChecks.startsWith(url, prefix, false)) {
                                    Function2<Map<TagParser.TagKey, String>, String, Unit> function2 = channelVisitor.channelHandler;
                                    if (function2 != null) {
                                        function2.invoke(tvgProperties, url);
                                    }
                                    break;
                                }
                            }
                        }
                        // The reset runs whether or not the track was reported, so a track without
                        // a title or with an unknown scheme leaves nothing behind for the next
                        // track.
                        tvgProperties.clear();
                        inTrack = false;
                        url = null;
                    }
                }
            } else if (inExtension) {
                // Inside an extension, only meta texts are read; other tags are ignored until the
                // extension's end tag clears the flag.
                if (xmlPullParser.getName().equals("meta")) {
                    String nextText = xmlPullParser.nextText();
                    if (StringChecks.startsWith(nextText, "#tv/url=", false)) {
                        String tvgUrl = StringChecks.substringAfter(nextText, "url=");
                        if (!StringChecks.contains(tvgUrl, '?')) {
                            tvgUrl = StringChecks.substringBefore(tvgUrl, '&');
                        }
                        linkedHashSet.add(tvgUrl);
                    }
                }
            } else if (inTrack) {
                switch (xmlPullParser.getName()) {
                    case "extension":
                        inExtension = true;
                        break;
                    case "category":
                        tvgProperties.put(TagParser.TagKey.GROUP_TITLE, xmlPullParser.nextText());
                        break;
                    case "album":
                        // Album fills the group only when no category came first, while a later
                        // category still overwrites it, so category wins in either order.
                        if (!tvgProperties.containsKey(TagParser.TagKey.GROUP_TITLE)) {
                            tvgProperties.put(TagParser.TagKey.GROUP_TITLE, xmlPullParser.nextText());
                        }
                        break;
                    case "image": {
                        // Empty image text leaves any earlier logo of this track in place.
                        String nullIfEmpty = StringUtils.emptyToNull(xmlPullParser.nextText());
                        if (nullIfEmpty != null) {
                            tvgProperties.put(TagParser.TagKey.LOGO, nullIfEmpty);
                        }
                        break;
                    }
                    case "title":
                        tvgProperties.put(TagParser.TagKey.TITLE, StringChecks.trim(xmlPullParser.nextText()).toString());
                        break;
                    case "location":
                        url = xmlPullParser.nextText();
                        break;
                    default:
                        break;
                }
            } else if (xmlPullParser.getName().equals("track")) {
                // Tags outside any track are ignored until a track opens.
                inTrack = true;
            }
            xmlReader.next();
        }
        xmlReader.close();
        EnumMap enumMap = new EnumMap<>(TagParser.Tag.class);
        if (!linkedHashSet.isEmpty()) {
            // All guide URLs become one ';'-separated value; for example, a set holding "a.xml"
            // and "b.xml" gives "a.xml;b.xml".
            enumMap.put(TagParser.Tag.URL_TVG, ListUtils.joinToString(linkedHashSet, ";", null, null, null, 62));
        }
        // The header map is non-empty only when at least one guide URL was found, so playlists
        // without one never reach the header handler.
        if (!enumMap.isEmpty()) {
            Function1 mapHandler = channelVisitor.headerHandler;
            if (mapHandler != null) {
                mapHandler.invoke(enumMap);
            }
        }
    }
}
