package app.util;

/**
 * Null-safe equality and comparison helpers.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** The value itself; a null value is a broken contract and throws. */
    public static String checkString(String value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        return value;
    }

    /**
     * A portal's base address as the API paths are appended to it: trimmed, without the trailing
     * "c" of the portal's page address, and ending in a slash.
     */
    public static String normalize(String url) {
        String base = url.trim();
        if (base.endsWith("/c/")) {
            base = base.substring(0, base.length() - 2);
        } else if (base.endsWith("/c")) {
            base = base.substring(0, base.length() - 1);
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Reads a list of named addresses from XML into fields, name to address, in document order:
     * each element that carries a title (or name) and a url (or link, src) as attributes or as
     * child elements gives one pair.
     */
    public static void readInto(app.xml.XmlReader reader, java.util.LinkedHashMap fields) throws java.io.IOException, org.xmlpull.v1.XmlPullParserException {
        java.util.ArrayDeque<String[]> open = new java.util.ArrayDeque<>();
        int event = reader.getEventType();
        while (event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
                String tag = reader.getName().toLowerCase(java.util.Locale.ROOT);
                String[] item = new String[]{firstNonNull(reader.getAttributeValue(null, "title"), reader.getAttributeValue(null, "name")),
                        firstNonNull(reader.getAttributeValue(null, "url"), firstNonNull(reader.getAttributeValue(null, "link"), reader.getAttributeValue(null, "src")))};
                boolean isTitle = tag.equals("title") || tag.equals("name");
                boolean isUrl = tag.equals("url") || tag.equals("link") || tag.equals("src");
                if ((isTitle || isUrl) && !open.isEmpty() && item[0] == null && item[1] == null) {
                    // A text child fills in its parent element's pair.
                    String text = reader.nextText().trim();
                    String[] parent = open.peek();
                    if (isTitle && parent[0] == null) {
                        parent[0] = text;
                    } else if (isUrl && parent[1] == null) {
                        parent[1] = text;
                    }
                } else {
                    open.push(item);
                }
            } else if (event == org.xmlpull.v1.XmlPullParser.END_TAG && !open.isEmpty()) {
                String[] item = open.pop();
                if (item[0] != null && item[1] != null && !item[1].isEmpty()) {
                    fields.put(item[0], item[1]);
                }
            }
            event = reader.next();
        }
    }

    /**
     * The token that the provider form fills in for the one named token provider that has none
     * stored; its text is hidden and not in the first commit.
     */
    public static String getDefaultLabel() {
        return app.channels.Closeables.hiddenString(0L /* hidden name not in the first commit */);
    }

    private static String firstNonNull(String first, String second) {
        return first != null ? first : second;
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when both texts hold the same characters, whatever their CharSequence classes.
     */
    public static boolean sameText(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().contentEquals(b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /**
     * Rounds to the nearest int, halves up.
     */
    public static int toInt(float value) {
        return Math.round(value);
    }

    /** The same rounding for a double. */
    public static int toInt(double value) {
        return toInt((float) value);
    }

    /**
     * The last value that start, start + step, … reaches without passing end (step > 0): for 1,
     * 9999 and 50 it is 9951.
     */
    public static int progressionRange(int start, int end, int step) {
        if (start >= end) {
            return end;
        }
        return end - Math.floorMod(end - start, step);
    }

    /**
     * The first step of the suspending block on receiver, not yet started: resuming it runs the
     * block, and its end resumes completion.
     */
    public static kotlin.coroutines.Continuation createCoroutine(Object receiver, kotlin.coroutines.Continuation completion, kotlin.jvm.functions.Function2 block) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** A new random device key (the MD5 hex of a random UUID), as a portal client uses when it has no device id. */
    public static String createDefault() {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(java.util.UUID.randomUUID().toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
