/*
 * Lists media shared by devices on the local network as a folder tree, using the UPnP
 * ContentDirectory Browse action. getItems creates a BrowseListener and calls browseAll, which
 * starts a ControlPoint and registers the listener so onServiceFound can record each device's
 * Browse service. It then queues searches, waits two seconds and unregisters the listener. Each
 * recorded device becomes a group node carrying its largest icon, filled by browseContainer, which
 * sends Browse requests, parses the returned XML into item and container nodes and recurses into
 * containers. Exceptions that reach getItems end in an empty list.
 */
package app.folder;

import app.serial.StringUtils;

import com.ctc.wstx.exc.WstxException;

import app.core.SignatureUtils;
import app.core.TimeFormats;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.channels.CategoryManager;
import app.channels.Closeables;

import app.core2.NetworkUtils;

import ob.ControlListener;
import ob.Device;
import ob.Icon;
import ob.Service;
import ob.ServiceLookup;
import ob.UrlBuilder;

import app.epg2.Epg;

import pb.ControlPoint;
import pb.RemoteDevice;
import pb.SearchRequest;

import app.settings.Settings2;

import tb.DeviceNode;
import tb.DeviceSearch;
import tb.NodeContext;

import app.xml.XmlReader;

import app.model2.GroupType;

import app.playback.EventLog;

public final class NetworkContentSource extends SourceBase {
    public final int sourceType;
    public final String title;

    public NetworkContentSource() {
        // Type and title are fixed at construction; nothing else configures this source.
        sourceType = 2;
        title = "";
    }

    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final int getType() {
        return sourceType;
    }

    @Override
    public final ArrayList<VodNode> getItems(CategoryManager.LoadState loadState) {
        // With the networkEnabled setting off, no discovery is attempted.
        if (!Settings2.networkEnabled.get(true)) {
            return new ArrayList<>();
        }
        // A new listener is created per call, so device-to-service mappings from earlier browses
        // are never reused.
        BrowseListener listener = new BrowseListener();
        try {
            return listener.browseAll();
        } catch (Exception ex) {
            // I/O and argument failures are expected while browsing and are not reported
            if (!(ex instanceof IOException) && !(ex instanceof IllegalArgumentException)) {
                // An IllegalStateException is logged only when its message is null or fails both
                // db.l_2.c0 checks; otherwise only the shared logger field is read.
                if (ex instanceof IllegalStateException) {
                    String msg = ex.getMessage();
                    if (msg != null && (db.l_2.c0(msg, "no valid network interface", false)
                            || db.l_2.c0(msg, "", false))) {
                        app.lang.Lazy sharedLogger = NetworkUtils.sharedLogger;
                    } else {
                        EventLog.logException(ex);
                    }
                } else {
                    EventLog.logException(ex);
                }
            }
            // Every caught exception, logged or not, yields an empty list.
            return new ArrayList<>();
        }
    }

    public static final class BrowseListener implements ControlListener {
        /**
         * Written by onServiceFound during discovery and read by browseAll after the wait; a
         * device reported twice keeps the Browse service found last.
         */
        public final HashMap<Device, Service> servicesByDevice = new HashMap<>();

        /**
         * Passed to parseTitleTokens for every title parsed in browseContainer.
         */
        public final Set<String> filterKeys = b8.a_2.r(new String[]{
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        });

        @Override
        public final void onStop() {
        }

        @Override
        public final synchronized void onServiceFound(RemoteDevice remote) {
            ArrayList services = remote.services;
            for (Object svc : services) {
                Service browse = ((ServiceLookup) svc).findService("Browse");
                if (browse != null) {
                    servicesByDevice.put(remote, browse);
                    break;
                }
            }
        }

        public final ArrayList<VodNode> browseContainer(String objectId, Service service, int depth)
                throws WstxException {
            ArrayList<VodNode> items = new ArrayList<>();
            // The root is browsed at depth 0, so containers ten levels down come back with no
            // children.
            if (depth >= 10) return items;
            XmlReader reader = null;
            try {
                // Browse arguments asking for all direct children of objectId from index 0; a
                // RequestedCount of 0 means no limit in the ContentDirectory action.
                HashMap<String, String> req = new HashMap<>();
                req.put("ObjectID", objectId);
                req.put("BrowseFlag", "BrowseDirectChildren");
                req.put("Filter", "*");
                req.put("StartingIndex", "0");
                req.put("RequestedCount", "0");
                req.put("SortCriteria", "");
                Map<String, String> resp = Service.ActionInvoker.invoke(service, req);
                String result = StringUtils.nullIfBlank(resp.get("Result"));
                // A missing or blank Result gives an empty list.
                if (result == null) return items;
                StringReader sr = new StringReader(result);
                reader = SignatureUtils.createStringXmlReader(sr);
                // currentItem is the node being filled; resPath and resMap gather its links and
                // are reset whenever a new item or container starts.
                VodNode currentItem = null;
                String resPath = null;
                LinkedHashMap<String, String> resMap = new LinkedHashMap<>();
                // Reads events until type 1; type 2 events fill currentItem from element content,
                // and type 3 events decide whether it is kept.
                for (int evt = reader.getEventType(); evt != 1; evt = reader.next()) {
                    switch (evt) {
                        case 2: {
                            String tag;
                            String element = reader.getName();
                            if (element.length() == 0) {
                                tag = element;
                            } else {
                                Locale locale = Locale.getDefault();
                                // Names are lowercased with the default locale before matching, so
                                // each case compares against a lowercase name and confirms it with
                                // equals.
                                tag = element.toLowerCase(locale);
                            }
                            int hash = tag.hashCode();
                            switch (hash) {
                                case -1905664732:
                                    if (tag.equals("episodeNumber") && currentItem != null) {
                                        Epg info = currentItem.getInfo();
                                        String val = reader.nextText();
                                        int baseline = StringUtils.parseIntOr(currentItem.getInfo().getEpisode(), val);
                                        info.setEpisode(baseline);
                                    }
                                    break;
                                case -1724546052:
                                    if (tag.equals("description") && currentItem != null) {
                                        currentItem.getInfo().setDescription(reader.nextText());
                                    }
                                    break;
                                case -1409097913:
                                    if (tag.equals("artist") && currentItem != null) {
                                        Epg info = currentItem.getInfo();
                                        List<String> cast = currentItem.getInfo().getCast();
                                        String value = reader.nextText();
                                        // Each artist element is combined with the existing cast
                                        // list through Epg.appendUnique rather than replacing it.
                                        info.setCast(Epg.appendUnique(value, cast));
                                    }
                                    break;
                                case -410956671:
                                    if (tag.equals("container")) {
                                        resMap.clear();
                                        // A container replaces currentItem at its opening tag,
                                        // discarding any item still open, and its children are
                                        // fetched at once by a recursive Browse on its id one
                                        // level deeper.
                                        currentItem = new VodNode(null, GroupType.Group);
                                        resPath = null;
                                        CopyOnWriteArrayList<VodNode> container = currentItem.children;
                                        String id = reader.getAttributeValue(null, "id");
                                        // Without an id the container gets no name and no
                                        // children, and it is then dropped at its closing tag.
                                        if (id != null) {
                                            currentItem.setName(id);
                                            ArrayList<VodNode> subItems = browseContainer(id, service, depth + 1);
                                            container.addAll(subItems);
                                            for (VodNode child : container) {
                                                child.setParent(currentItem);
                                            }
                                        }
                                    }
                                    break;
                                case -406209704:
                                    // ratingLabel holds the artwork link; albumArtURI sets it
                                    // unconditionally, while the icon element and image resources
                                    // fill it only when it is still empty.
                                    if (tag.equals("albumarturi") && currentItem != null) {
                                        currentItem.getInfo().ratingLabel = reader.nextText();
                                    }
                                    break;
                                case 112800:
                                    if (tag.equals("res") && currentItem != null) {
                                        // A present, non-empty duration becomes the end time.
                                        String dur = reader.getAttributeValue(null, "duration");
                                        if (dur != null && dur.length() > 0 && currentItem.getInfo() != null) {
                                            currentItem.getInfo().setEndTime(TimeFormats.parseDuration(dur));
                                        }
                                        String resolution = reader.getAttributeValue(null, "resolution");
                                        // For a resolution containing 'x', element 1 of the list
                                        // db.l_2.y0 returns is kept as a genre label when it
                                        // parses to a number above 0.
                                        if (resolution != null && db.l_2.d0(resolution, 'x') && currentItem.getInfo() != null) {
                                            char[] px = {'x'};
                                            String height = (String) db.l_2.y0(resolution, px, 6).get(1);
                                            if (StringUtils.parseIntOr(0, height) > 0) {
                                                Epg info = currentItem.getInfo();
                                                List<String> genres = currentItem.getInfo().getGenres();
                                                String value = height + "";
                                                info.genres = Epg.appendUnique(value, genres);
                                            }
                                        }
                                        String kbps = reader.getAttributeValue(null, "bitrate");
                                        String protocol = reader.getAttributeValue(null, "protocolInfo");
                                        // Resources without protocolInfo keep only the first link
                                        // as resPath; video resources go into resMap keyed by
                                        // resolution, bitrate and duration, so equal keys
                                        // overwrite; image resources supply artwork only if none
                                        // is set yet.
                                        if (protocol == null) {
                                            if (resPath == null) {
                                                resPath = reader.nextText();
                                            }
                                        } else if (db.l_2.e0(protocol, ":video/")) {
                                            String descriptor = "res: " + resolution + "" + kbps + "" + dur;
                                            String webRel = reader.nextText();
                                            resMap.put(descriptor, webRel);
                                        } else if (db.l_2.e0(protocol, ":image/") && currentItem.getInfo().ratingLabel == null) {
                                            currentItem.getInfo().ratingLabel = reader.nextText();
                                        }
                                    }
                                    break;
                                case 3076014:
                                    if (tag.equals("date") && currentItem != null) {
                                        String val = reader.nextText();
                                        // Only dates containing '-' are used, and a year taken
                                        // from them outside 1950 to 2050 inclusive, for example
                                        // 1949 or 2051, is stored as 0 through setStatus.
                                        if (db.l_2.d0(val, '-')) {
                                            Epg info = currentItem.getInfo();
                                            int year = StringUtils.parseIntOr(0, (String) db.l_2.y0(val, new char[]{'-'}, 6).get(0));
                                            if (!(1950 <= year && year < 2051)) {
                                                year = 0;
                                            }
                                            info.setStatus(year);
                                        }
                                    }
                                    break;
                                case 3226745:
                                    if (tag.equals("icon") && currentItem != null && currentItem.getInfo().ratingLabel == null) {
                                        currentItem.getInfo().ratingLabel = reader.nextText();
                                    }
                                    break;
                                case 3242771:
                                    if (tag.equals("item")) {
                                        resMap.clear();
                                        // An item becomes a Show node whose title starts as its id
                                        // until a title element replaces it.
                                        currentItem = new VodNode(null, GroupType.Show);
                                        resPath = null;
                                        String iid = reader.getAttributeValue(null, "id");
                                        if (iid != null) {
                                            currentItem.getInfo().title = iid;
                                        }
                                    }
                                    break;
                                case 94742904:
                                    if (tag.equals("class") && currentItem != null) {
                                        String cls = reader.nextText();
                                        // The class checks run in the order video, audio,
                                        // container, so at most one of these three genre labels is
                                        // added per class element.
                                        boolean video = db.k_2.b0(cls, "object.item.videoItem");
                                        if (video) {
                                            Epg info = currentItem.getInfo();
                                            List<String> genres = currentItem.getInfo().getGenres();
                                            info.genres = Epg.appendUnique("video", genres);
                                        } else {
                                            video = db.k_2.b0(cls, "object.item.audioItem");
                                            if (video) {
                                                Epg info = currentItem.getInfo();
                                                List<String> genres = currentItem.getInfo().getGenres();
                                                info.genres = Epg.appendUnique("audio", genres);
                                            } else {
                                                video = db.k_2.b0(cls, "object.container");
                                                if (video) {
                                                    Epg info = currentItem.getInfo();
                                                    List<String> genres = currentItem.getInfo().getGenres();
                                                    info.genres = Epg.appendUnique("container", genres);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 98240899:
                                    if (tag.equals("genre") && currentItem != null) {
                                        Epg info = currentItem.getInfo();
                                        List<String> genres = currentItem.getInfo().getGenres();
                                        String value = reader.nextText();
                                        info.genres = Epg.appendUnique(value, genres);
                                    }
                                    break;
                                case 110371416:
                                    if (tag.equals("title") && currentItem != null) {
                                        currentItem.getInfo().title = reader.nextText();
                                        // Each title is tokenized against filterKeys right after
                                        // it is set.
                                        currentItem.parseTitleTokens(filterKeys);
                                    }
                                    break;
                                case 1028554796:
                                    if (tag.equals("creator") && currentItem != null) {
                                        Epg info = currentItem.getInfo();
                                        List<String> dirs = currentItem.getInfo().getDirectors();
                                        String value = reader.nextText();
                                        // Creators are combined into the director list the same
                                        // way artists are combined into the cast.
                                        info.setDirectors(Epg.appendUnique(value, dirs));
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case 3: {
                            String closingTag;
                            String closing = reader.getName();
                            if (closing.length() == 0) {
                                closingTag = closing;
                            } else {
                                Locale locale = Locale.getDefault();
                                closingTag = closing.toLowerCase(locale);
                            }
                            if (b4.b_2.e(closingTag, "item")) {
                                if (currentItem != null) {
                                    // With exactly one video link that link becomes the label,
                                    // with none resPath is used, and with several the same
                                    // ia.q_2.T call is applied to all of resMap's values.
                                    if (resMap.size() == 1) {
                                        currentItem.label = (String) ia.q_2.T(resMap.values());
                                    } else if (resMap.isEmpty()) {
                                        currentItem.label = resPath;
                                    } else {
                                        app.lang.Lazy sharedLogger = NetworkUtils.sharedLogger;
                                        currentItem.label = (String) ia.q_2.T(resMap.values());
                                    }
                                    // items without a title are named after the last part of their link
                                    if (db.l_2.m0(currentItem.getInfo().title)) {
                                        String path = currentItem.getLabel();
                                        if (path != null && !db.l_2.m0(path)) {
                                            currentItem.getInfo().title = db.l_2.G0(path, '/');
                                        }
                                    }
                                    // Items whose title still fails the db.l_2.m0 check are not
                                    // added; currentItem is cleared either way, so later elements
                                    // cannot change a finished item.
                                    if (!db.l_2.m0(currentItem.getInfo().title)) {
                                        items.add(currentItem);
                                    }
                                    currentItem = null;
                                }
                            } else if (b4.b_2.e(closingTag, "container") && currentItem != null
                                    && !currentItem.children.isEmpty()) {
                                // A container is kept only if its recursive browse produced
                                // children; an empty one stays as currentItem until the next item
                                // or container replaces it.
                                items.add(currentItem);
                                currentItem = null;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            } catch (IOException ioex) {
                // an unreadable answer yields the items collected so far
            } catch (Exception ex) {
                // Other failures are logged and likewise return what was collected so far; the
                // reader is closed in every case.
                EventLog.logException(ex);
            } finally {
                if (reader != null) reader.close();
            }
            return items;
        }

        public final ArrayList<VodNode> browseAll() throws WstxException, InterruptedException {
            try {
            ArrayList<VodNode> sections = new ArrayList<>();
            // The listener is added before search, so responses to this search reach
            // onServiceFound.
            ControlPoint cp = Closeables.getControlPoint();
            cp.initialize();
            CopyOnWriteArraySet listeners = cp.listeners;
            listeners.add(this);
            cp.search();
            // If the control point did not start, an IllegalStateException ends the browse before
            // any device is queried.
            if (!cp.started.get()) {
                throw new IllegalStateException("ControlPoint is not started.");
            }
            ArrayList devs = (ArrayList) cp.registry.devices;
            for (Object entry : devs) {
                DeviceNode node = (DeviceNode) entry;
                DeviceSearch ds = new DeviceSearch(node);
                NodeContext nc = node.context;
                // Each device already in the registry gets its own search request, queued on its
                // context's scheduler.
                nc.scheduler.queue.submit(new SearchRequest(nc, 1, ds));
            }
            // give the devices time to answer the search
            Thread.sleep(2000L);
            // Unregistering after the wait stops later callbacks from writing to servicesByDevice
            // while it is iterated below.
            listeners.remove(this);
            for (Map.Entry<Device, Service> mapping : this.servicesByDevice.entrySet()) {
                Device root = mapping.getKey();
                Service serv = mapping.getValue();
                VodNode node = new VodNode(null, GroupType.Group);
                node.setName(root.getName());
                app.lang.Lazy sharedLogger = NetworkUtils.sharedLogger;
                List<Icon> iconList = root.getIcons();
                if (!iconList.isEmpty()) {
                    // pick the icon with the largest area
                    Iterator<Icon> ic = iconList.iterator();
                    // The largest width times height wins and ties keep the earlier icon; for
                    // icons of 48x48 (area 2304) and 120x120 (area 14400) the second is chosen.
                    Icon selected = null;
                    if (ic.hasNext()) {
                        selected = ic.next();
                        if (ic.hasNext()) {
                            int w = selected.getWidth();
                            int area = selected.getHeight() * w;
                            do {
                                Icon comp = ic.next();
                                int cW = comp.getWidth();
                                int cArea = comp.getHeight() * cW;
                                if (area < cArea) {
                                    selected = comp;
                                    area = cArea;
                                }
                            } while (ic.hasNext());
                        }
                    }
                    String actualUrl;
                    // If the chosen icon has no URL, the first icon's URL is used instead.
                    if (selected == null || (actualUrl = selected.getUrl()) == null) {
                        actualUrl = iconList.get(0).getUrl();
                    }
                    Epg epgInfo = node.info;
                    int cap = UrlBuilder.defaultValue;
                    String raw = root.getBasePath();
                    // The icon URL is resolved with the device's UDN and base path and stored as
                    // the group's artwork.
                    epgInfo.ratingLabel = UrlBuilder.build(root.getUdn(), raw, actualUrl).toString();
                }
                sections.add(node);
                // Browsing starts at object id 0, the ContentDirectory root, at depth 0.
                ArrayList<VodNode> children = browseContainer("0", serv, 0);
                CopyOnWriteArrayList<VodNode> subList = node.children;
                subList.addAll(children);
                Iterator it = subList.iterator();
                while (it.hasNext()) {
                    ((VodNode) it.next()).parent = node;
                }
                // Numbers lastIndex breadth-first from 0 across this device's whole tree, the
                // device's direct children first, then their children, and so on; numbering
                // restarts for each device.
                LinkedList<VodNode> queue = new LinkedList<>(subList);
                int counter = 0;
                while (!queue.isEmpty()) {
                    VodNode inner = queue.remove();
                    inner.lastIndex = counter;
                    queue.addAll(inner.children);
                    counter++;
                }
            }
            // The control point is stopped and closed once every device has been browsed.
            cp.stop();
            cp.close();
            return sections;
            } catch (Throwable thrown) {
                // Any Throwable, including an InterruptedException from the sleep, is rethrown
                // unchanged, so getItems decides by its real type whether to log it.
                throw sneakyThrow(thrown);
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable is thrown without
        // wrapping; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
