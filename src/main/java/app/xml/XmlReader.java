package app.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A namespace-aware pull parser over a Reader (element names come back without their prefix).
 * Callers walk it through parser and next(), and close it when done; a reader that it owns is
 * closed with it.
 */
public final class XmlReader {
    public final XmlPullParser parser;
    public final Reader source;
    public final boolean ownsReader;

    public XmlReader(Reader reader, boolean ownsReader) throws XmlPullParserException {
        this.source = reader;
        this.ownsReader = ownsReader;
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        pullParser.setInput(reader);
        this.parser = pullParser;
    }

    public int next() throws IOException, XmlPullParserException {
        return parser.next();
    }

    public int getEventType() throws XmlPullParserException {
        return parser.getEventType();
    }

    public String getName() {
        return parser.getName();
    }

    public String getAttributeValue(String namespace, String name) {
        return parser.getAttributeValue(namespace, name);
    }

    public String nextText() throws IOException, XmlPullParserException {
        return parser.nextText();
    }

    public void close() {
        if (ownsReader) {
            try {
                source.close();
            } catch (IOException ignored) {
                // Nothing is left to read; a failed close changes nothing for the caller.
            }
        }
    }
}
