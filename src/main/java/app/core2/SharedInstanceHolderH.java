package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderH extends FormatType {
    public static final SharedInstanceHolderH instance = new SharedInstanceHolderH();
}
