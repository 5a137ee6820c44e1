/*
 * Holds one shared FormatType instance, reachable as instance, INSTANCE, format or compressor; all
 * four names refer to the same object.
 */
package app.core2;

import app.format.FormatType;

public final class SharedInstanceHolderM extends FormatType {
    public static final SharedInstanceHolderM instance = new SharedInstanceHolderM();

    /**
     * The same instance under its other name.
     */
    public static final SharedInstanceHolderM INSTANCE = instance;
    public static final SharedInstanceHolderM format = instance;
    public static final SharedInstanceHolderM compressor = instance;
}
