package app.text;

import app.xml.XmlReader;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The title, sub-title and description of one XMLTV programme, kept per language as the document
 * gives them ("lang" attribute), and read back with the device language first.
 */
public final class TextBundle {
    public final LinkedHashMap<String, TextEntry> textsByKey = new LinkedHashMap<>();
    public final ArrayList<TextEntry> cachedOrder = new ArrayList<>();

    /** The texts in the order to try: device language, then no language, then document order. */
    public final List<TextEntry> orderedEntries() {
        if (cachedOrder.isEmpty() && !textsByKey.isEmpty()) {
            String preferred = Locale.getDefault().getLanguage();
            TextEntry first = textsByKey.get(preferred);
            if (first != null) {
                cachedOrder.add(first);
            }
            TextEntry unnamed = textsByKey.get("");
            if (unnamed != null && unnamed != first) {
                cachedOrder.add(unnamed);
            }
            for (TextEntry entry : textsByKey.values()) {
                if (!cachedOrder.contains(entry)) {
                    cachedOrder.add(entry);
                }
            }
        }
        return cachedOrder;
    }

    /** The lower-cased "lang" attribute of the element at the reader, or "" without one. */
    public static String readLanguage(XmlReader reader) {
        String language = reader.parser.getAttributeValue(null, "lang");
        return language == null ? "" : language.trim().toLowerCase(Locale.ROOT);
    }

    public static final class TextEntry {
        public String title = "";
        public String subtitle;
        public String description;

        public TextEntry(int defaults) {
        }
    }
}
