package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Channel names read from a logo or channel-map source, keyed by their lowercased name. A source
 * is a folder (a path, a file:// address or a content:// tree), whose image files are named after
 * the channels, or a list (a file or an http address) with one channel a line: fields separated by
 * a tab, ';' or ',', where a whole number is the channel number, an address (with "://" or a
 * leading '/') is the logo, the first other field is the name and the second the title.
 */
public final class SourceMap {

    /** One entry of a source: its name and where its logo is. */
    public static final class ChannelName {
        public final String name;
        /** The lowercased name, which the channel names are matched against. */
        public final String matchKey;
        /** Path or content:// address of the logo file, as a channel's logo file is stored. */
        public final String file;
        public final String url;
        public final Uri uri;
        public final String title;
        public final Integer number;

        public ChannelName(String name, String file, String url, Uri uri, String title, Integer number) {
            this.name = name;
            this.matchKey = name.toLowerCase(Locale.getDefault());
            this.file = file;
            this.url = url;
            this.uri = uri;
            this.title = title;
            this.number = number;
        }

        @Override
        public final String toString() {
            return name;
        }
    }

    /** Every entry of the source, in the order that it lists them. */
    public static List<ChannelName> findChannels(Context context, String source) {
        return new ArrayList<>(parse(source, context).values());
    }

    /** The entries of the source by lowercased name; an absent or unreadable source gives none. */
    public static LinkedHashMap<String, ChannelName> parse(String source, Context context) {
        LinkedHashMap<String, ChannelName> map = new LinkedHashMap<>();
        if (source == null || source.trim().length() == 0) {
            return map;
        }
        String location = source.trim();
        if (location.startsWith("file://")) {
            location = Uri.parse(location).getPath();
        }
        File dir = new File(location);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                java.util.Arrays.sort(files);
                for (File file : files) {
                    if (file.isFile()) {
                        add(map, new ChannelName(baseName(file.getName()), file.getAbsolutePath(), null, Uri.fromFile(file), null, null));
                    }
                }
            }
            return map;
        }
        if (location.startsWith("content://") && context != null && location.contains("/tree/")) {
            readTree(map, context.getContentResolver(), Uri.parse(location));
            return map;
        }
        try (InputStream in = open(location, context)) {
            if (in != null) {
                readList(map, new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            app.core2.NetworkUtils.reportException(e, null);
        }
        return map;
    }

    private static InputStream open(String location, Context context) throws Exception {
        if (location.startsWith("content://")) {
            return context != null ? context.getContentResolver().openInputStream(Uri.parse(location)) : null;
        }
        if (location.contains("://")) {
            return new URL(location).openStream();
        }
        File file = new File(location);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    private static void readTree(LinkedHashMap<String, ChannelName> map, ContentResolver resolver, Uri tree) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        try (Cursor cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Uri doc = DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0));
                String address = doc.toString();
                add(map, new ChannelName(baseName(cursor.getString(1)), address, null, doc, null, null));
            }
        } catch (Exception e) {
            app.core2.NetworkUtils.reportException(e, null);
        }
    }

    private static void readList(LinkedHashMap<String, ChannelName> map, BufferedReader reader) throws Exception {
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("[\t;,]");
            String name = null;
            String title = null;
            String address = null;
            Integer number = null;
            for (String raw : fields) {
                String field = raw.trim();
                if (field.length() == 0) {
                    continue;
                }
                if (number == null && field.matches("\\d{1,9}")) {
                    number = Integer.valueOf(field);
                } else if (address == null && (field.contains("://") || field.startsWith("/"))) {
                    address = field;
                } else if (name == null) {
                    name = field;
                } else if (title == null) {
                    title = field;
                }
            }
            if (name != null) {
                Uri uri = address != null && address.startsWith("content://") ? Uri.parse(address) : null;
                add(map, new ChannelName(name, address, uri == null ? address : null, uri, title, number));
            }
        }
    }

    private static void add(LinkedHashMap<String, ChannelName> map, ChannelName entry) {
        // The first entry of a name wins.
        if (!map.containsKey(entry.matchKey)) {
            map.put(entry.matchKey, entry);
        }
    }

    private static String baseName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
