/*
 * Suffix letters that VodNode.parseTitleTokens strips from short numeric tokens such as 1080p.
 */
package app.folder;

public final class SeriesMarkers {
    public static final char[] markerChars = new char[]{ 'p', 'P', 'i', 'I' };
}
