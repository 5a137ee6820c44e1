package app.folder;

import app.channels.CategoryManager;
import app.http.HttpFetcher;
import app.model2.GroupType;
import app.text.StringChecks;
import app.xml.XmlReader;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads an XML folder document ("items" of "channel" elements): an element with a stream_url
 * becomes a playable item, one with a playlist_url a deferred group loaded from that address when
 * opened ("submenu" makes a plain group of the elements nested in it). Relative addresses are
 * taken against the document's own address.
 */
public class FileLoader {
    public String baseUrl;

    public final void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    /** Fetches the document at url and returns its top elements as nodes under parent. */
    public final List load(String url, VodNode parent, CategoryManager.LoadState loadState) {
        ArrayList<VodNode> result = new ArrayList<>();
        try {
            BufferedReader reader = HttpFetcher.openReader(url, null, null, 14);
            if (reader == null) {
                return result;
            }
            XmlReader xml = new XmlReader(reader, true);
            try {
                read(xml.parser, parent, result);
            } finally {
                xml.close();
            }
        } catch (Exception e) {
            loadState.messages.add("error (" + e.getMessage() + ")");
        }
        return result;
    }

    /** Reads the channel elements in document order; a nested one belongs to the open group. */
    public final void read(XmlPullParser parser, VodNode parent, List<VodNode> out) throws Exception {
        ArrayList<VodNode> open = new ArrayList<>();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName().toLowerCase(Locale.ROOT);
                if (tag.equals("channel") || tag.equals("item")) {
                    VodNode owner = open.isEmpty() ? parent : open.get(open.size() - 1);
                    VodNode node = new VodNode(owner, GroupType.Group);
                    open.add(node);
                } else if (!open.isEmpty()) {
                    VodNode node = open.get(open.size() - 1);
                    switch (tag) {
                        case "title":
                        case "name":
                            node.setName(StringChecks.trim(parser.nextText()).toString());
                            break;
                        case "logo_30x30":
                        case "logo":
                            node.info.logoUrl = resolve(parser.nextText().trim());
                            break;
                        case "description":
                            node.info.description = parser.nextText().trim();
                            break;
                        case "playlist_url": {
                            String address = parser.nextText().trim();
                            if (!address.equals("submenu") && !address.isEmpty()) {
                                node.kind = GroupType.DeferredGroup;
                                node.cachedPath = resolve(address);
                            }
                            break;
                        }
                        case "stream_url":
                            node.kind = GroupType.Show;
                            node.label = resolve(parser.nextText().trim());
                            break;
                        default:
                            break;
                    }
                }
            } else if (event == XmlPullParser.END_TAG && !open.isEmpty()) {
                String tag = parser.getName().toLowerCase(Locale.ROOT);
                if (tag.equals("channel") || tag.equals("item")) {
                    VodNode node = open.remove(open.size() - 1);
                    // An element with neither a title nor anything to open or play is dropped.
                    boolean usable = node.kind != GroupType.Group || !node.children.isEmpty();
                    if (node.info.title != null && !node.info.title.isEmpty() && usable) {
                        if (open.isEmpty()) {
                            out.add(node);
                        } else {
                            open.get(open.size() - 1).children.add(node);
                        }
                    }
                }
            }
            event = parser.next();
        }
    }

    /** An address relative to the document is taken against the document's address. */
    public final String resolve(String address) {
        if (this.baseUrl == null || address.contains("://")) {
            return address;
        }
        try {
            return java.net.URI.create(this.baseUrl).resolve(address).toString();
        } catch (IllegalArgumentException e) {
            return address;
        }
    }
}
