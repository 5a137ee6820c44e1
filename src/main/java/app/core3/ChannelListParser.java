/*
 * Reads an XML channel list from the reader's pull parser in one forward pass, turning each
 * channel element into a title/category map plus a stream URL that is handed to the sink's
 * handler. Category elements fill a local id-to-title table that later channels look up, so a
 * category is only attached when its definition came earlier in the document. Each element is read
 * by an inner loop that runs from its start tag to its own end tag, after which the outer loop
 * moves the reader on.
 */
package app.core3;

import kotlin.jvm.functions.Function2;

import app.iptv.MediaConfig;

import pf.ChannelSink;

import app.text.StringChecks;

import app.xml.XmlReader;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ChannelListParser {
    public static void parseChannels(XmlReader xmlReader, ChannelSink channelSink) throws IOException, XmlPullParserException {
        XmlPullParser xmlPullParser = xmlReader.parser;
        // One map is cleared and refilled for every channel and passed to each handler call, so a
        // handler that keeps the map instead of copying it sees it overwritten by the next
        // channel.
        LinkedHashMap channelsByKey = new LinkedHashMap();
        LinkedHashMap categoriesMap = new LinkedHashMap();
        // Event codes are the XmlPullParser constants: 1 end of document, 2 start tag, 3 end tag,
        // 4 text.
        while (xmlPullParser.getEventType() != 1) {
            if (xmlPullParser.getEventType() == 2) {
                if (xmlPullParser.getName().equals("category")) {
                    String categoryId = null;
                    String categoryTitle = null;
                    while (xmlPullParser.getEventType() != 1) {
                        if (xmlPullParser.getEventType() == 2) {
                            String name = xmlPullParser.getName();
                            if (name.equals("category_id")) {
                                // The value is taken only if the very next event is text; an empty
                                // element such as <category_id/> yields an end tag and leaves the
                                // value null.
                                if (xmlPullParser.next() == 4) {
                                    categoryId = xmlPullParser.getText();
                                }
                            } else if (name.equals("category_title") && xmlPullParser.next() == 4) {
                                categoryTitle = xmlPullParser.getText();
                            }
                        } else if (xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals("category")) {
                            // A category missing its id or its title is dropped, and a repeated id
                            // keeps the last title seen.
                            if (categoryId != null && categoryTitle != null) {
                                categoriesMap.put(categoryId, categoryTitle);
                            }
                            break;
                        }
                        xmlPullParser.next();
                    }
                } else if (xmlPullParser.getName().equals("channel")) {
                    String title = null;
                    String categoryId = null;
                    String streamUrl = null;
                    while (xmlPullParser.getEventType() != 1) {
                        if (xmlPullParser.getEventType() == 2) {
                            String name = xmlPullParser.getName();
                            int hashCode = name.hashCode();
                            // The hash comparisons only route to a branch; each branch still
                            // confirms the element name with equals before reading its text.
                            if (hashCode != -1194425296) {
                                if (hashCode != 110371416) {
                                    if (hashCode == 1537780732 && name.equals("category_id")) {
                                        if (xmlPullParser.next() == 4) {
                                            categoryId = xmlPullParser.getText();
                                        }
                                    }
                                } else if (name.equals("title")) {
                                    if (xmlPullParser.next() == 4) {
                                        title = xmlPullParser.getText();
                                    }
                                }
                            } else if (name.equals("stream_url")) {
                                if (xmlPullParser.next() == 4) {
                                    streamUrl = xmlPullParser.getText();
                                }
                            }
                        }
                        // Only the channel's own end tag finishes it; end tags of its child
                        // elements fall through to the next() below.
                        if (xmlPullParser.getEventType() == 3 && xmlPullParser.getName().equals("channel")) {
                            if (title != null && streamUrl != null) {
                                // A channel is skipped when its stream URL matches none of the configured prefixes.
                                List list = MediaConfig.iptvProtocolPrefixes;
                                // An empty prefix list ends the whole parse here, at the first
                                // channel that has a title and URL, rather than skipping just that
                                // channel.
                                if (list != null && list.isEmpty()) {
                                    return;
                                }
                                boolean matches = false;
                                Iterator it = list.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        // The first prefix that the URL starts with ends the
                                        // search.
                                        if (StringChecks.startsWith(streamUrl, (String) it.next(), false)) {
                                            matches = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // A non-matching URL skips only this channel; later channels in
                                // the document are still reported.
                                if (!matches) {
                                    break;
                                }
                                channelsByKey.clear();
                                channelsByKey.put(TagParser.TagKey.TITLE, title);
                                // A category id with no earlier definition leaves the CATEGORY key
                                // out, so handlers must treat it as optional.
                                if (categoryId != null && categoriesMap.get(categoryId) != null) {
                                    channelsByKey.put(TagParser.TagKey.CATEGORY, categoriesMap.get(categoryId));
                                }
                                // The handler is read from the sink for each channel and may be
                                // null, in which case the channel is parsed but not reported.
                                Function2 callback = channelSink.channelHandler;
                                if (callback != null) {
                                    callback.invoke(channelsByKey, streamUrl);
                                }
                            }
                            break;
                        }
                        xmlPullParser.next();
                    }
                }
            }
            xmlReader.next();
        }
    }
}
