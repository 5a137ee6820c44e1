/*
 * Holds a decoded tag's kind and value, both -1 until set.
 */
package app.codec;

public final class ReadResult {
    public int kind = -1;
    public long value = -1;
}
