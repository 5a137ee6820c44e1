package app.core2;

import app.format.FormatType;

/**
 * Single shared instance of this format type.
 */
public final class SharedInstanceHolderM extends FormatType {
    public static final SharedInstanceHolderM instance = new SharedInstanceHolderM();
}
