package app.format;

import compress.Compression;

/**
 * The base of the shared compression kinds (SharedInstanceHolderH…M): a Compression.
 */
public abstract class FormatType extends Compression {
}
