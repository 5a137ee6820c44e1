package app.folder;

import app.channels.CategoryManager;
import app.collections.EmptyLists;
import app.http.HttpFetcher;
import app.lang.Pair;
import app.model2.GroupType;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A user VOD source: loads one playlist address (an M3U list, a folder JSON, an XML items list or
 * a paged JSON) into a tree of VOD nodes. Deferred groups of the tree are loaded the same way when
 * they are opened (TypeDetector.loadItems).
 */
public final class PlaylistSource extends SourceBase {
    /** Every address loaded so far with the type that was detected for it. */
    public static final CopyOnWriteArrayList<Pair<String, Integer>> sourceTypes = new CopyOnWriteArrayList<>();

    public final int id;
    public final String url;
    public final int flags;
    public final String title;
    public final String name;

    public PlaylistSource(int id, String url, int flags, String title, String name) {
        this.id = id;
        this.url = url;
        this.flags = flags;
        this.title = title;
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.title != null ? this.title : this.url;
    }

    @Override
    public final int getType() {
        return this.id;
    }

    @Override
    public final ArrayList<VodNode> getItems(CategoryManager.LoadState loadState) {
        return new ArrayList<>(TypeDetector.load(this.url, null, loadState, null));
    }

    /** Tells the formats apart by the first characters of a document and loads each. */
    public static final class TypeDetector {
        public static final int M3U = 1;
        public static final int FOLDERS = 2;
        public static final int XML_ITEMS = 3;
        public static final int PAGES = 4;

        /** The format of the document at url whose first characters are head; 0 when unknown. */
        public static Integer detectType(String url, String head) {
            String text = head.replace("\uFEFF", "").trim();
            String lower = text.toLowerCase(Locale.ROOT);
            int type;
            if (lower.startsWith("#extm3u") || lower.contains("#extinf")) {
                type = M3U;
            } else if (lower.startsWith("{") || lower.startsWith("[")) {
                // Paged documents name the address of their next page.
                type = lower.contains("\"next") ? PAGES : FOLDERS;
            } else if (lower.startsWith("<?xml") || lower.contains("<items") || lower.contains("<channel")) {
                type = XML_ITEMS;
            } else {
                type = 0;
            }
            boolean known = false;
            for (Pair<String, Integer> pair : sourceTypes) {
                if (url.equals(pair.first)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                sourceTypes.add(new Pair<>(url, type));
            }
            return type;
        }

        /** The children of a deferred group, read from the address the group keeps. */
        public static List loadItems(VodNode group, CategoryManager.LoadState loadState, Integer type) {
            String address = group.cachedPath != null ? group.cachedPath : group.sourceUrl;
            if (address == null) {
                return EmptyLists.INSTANCE;
            }
            List items = load(address, group, loadState, type);
            for (Object item : items) {
                ((VodNode) item).parent = group;
            }
            return items;
        }

        /** Opens address, detects its format unless type is given, and parses it. */
        public static List load(String address, VodNode parent, CategoryManager.LoadState loadState, Integer type) {
            try {
                BufferedReader reader = HttpFetcher.openReader(address, null, null, 14);
                if (reader == null) {
                    return EmptyLists.INSTANCE;
                }
                try {
                    int format;
                    if (type != null) {
                        format = type;
                    } else {
                        reader.mark(1024);
                        char[] buffer = new char[1000];
                        int count = reader.read(buffer);
                        reader.reset();
                        format = detectType(address, count > 0 ? new String(buffer, 0, count) : "");
                    }
                    switch (format) {
                        case M3U:
                            return new PlaylistReader(reader).parse();
                        case FOLDERS:
                            return new FolderBuilder(null, loadState).loadFolders(null, reader);
                        case XML_ITEMS: {
                            FileLoader fileLoader = new FileLoader();
                            fileLoader.setBaseUrl(address);
                            return fileLoader.load(address, parent, loadState);
                        }
                        case PAGES:
                            return new PageLoader().loadPage(address, parent, loadState, 0);
                        default:
                            loadState.messages.add("unknown format (" + address + ")");
                            return EmptyLists.INSTANCE;
                    }
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                loadState.messages.add("error (" + e.getMessage() + ")");
                return EmptyLists.INSTANCE;
            }
        }
    }
}
