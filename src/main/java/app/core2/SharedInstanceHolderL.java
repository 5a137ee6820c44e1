package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderL extends FormatType {
    public static final SharedInstanceHolderL instance = new SharedInstanceHolderL();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderL INSTANCE = instance;
}
