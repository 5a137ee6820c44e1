/*
 * Scans a document for webtv elements and reports each one whose title and url attributes are both
 * present to the sink's handler, adding the icon when an iconsrc attribute exists. Child content
 * is never read; every value comes from the start tag's attributes.
 */
package app.core3;

import kotlin.jvm.functions.Function2;

import pf.ChannelSink;

import app.xml.XmlReader;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class WebTvListParser {
    public static void parseWebTv(XmlReader xmlReader, ChannelSink channelSink) throws IOException, XmlPullParserException {
        XmlPullParser xmlPullParser = xmlReader.parser;
        LinkedHashMap channelsByKey = new LinkedHashMap();
        while (xmlPullParser.getEventType() != 1) {
            if (xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals("webtv")) {
                String title = xmlPullParser.getAttributeValue(null, "title");
                String iconSrc = xmlPullParser.getAttributeValue(null, "iconsrc");
                String url = xmlPullParser.getAttributeValue(null, "url");
                // One map is cleared per element and passed to every handler call, so a handler
                // must copy it to keep its contents.
                channelsByKey.clear();
                if (iconSrc != null) {
                    channelsByKey.put(TagParser.TagKey.ICON, iconSrc);
                }
                if (title != null && url != null) {
                    channelsByKey.put(TagParser.TagKey.TITLE, title);
                    Function2 callback = channelSink.channelHandler;
                    if (callback != null) {
                        callback.invoke(channelsByKey, url);
                    }
                }
            }
            xmlReader.next();
        }
    }
}
