package compress;

/**
 * The compression of a stored file or byte block. Each kind is one shared instance
 * (app.core2.SharedInstanceHolderH…M); MiscUtils picks the stream for it: J none, H gzip,
 * I snappy, K and L xz (presets 2 and 6), M zstd.
 */
public abstract class Compression {
}
