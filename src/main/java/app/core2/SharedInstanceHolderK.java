package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderK extends FormatType {
    public static final SharedInstanceHolderK instance = new SharedInstanceHolderK();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderK INSTANCE = instance;
}
