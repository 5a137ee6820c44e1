package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderJ extends FormatType {
    public static final SharedInstanceHolderJ instance = new SharedInstanceHolderJ();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderJ INSTANCE = instance;
}
