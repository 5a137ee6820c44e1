package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderI extends FormatType {
    public static final SharedInstanceHolderI instance = new SharedInstanceHolderI();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderI INSTANCE = instance;

    /** The same instance under the name that the playlist store passes as the compression. */
    public static final SharedInstanceHolderI KEY = instance;
}
