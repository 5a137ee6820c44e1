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
}
