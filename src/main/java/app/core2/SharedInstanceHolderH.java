package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderH extends FormatType {
    public static final SharedInstanceHolderH instance = new SharedInstanceHolderH();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderH INSTANCE = instance;

    /** The same instance under the name that the playlist store passes as the compression. */
    public static final SharedInstanceHolderH KEY = instance;
}
