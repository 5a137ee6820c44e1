// Stand-in for Coil's DiskCache: its directory and share of the disk. The stand-in engine keeps no
// disk cache, so building one only records them.
package y2;

public class DiskCache {
    public final Object directory;
    public final double maxSizePercent;

    DiskCache(Builder builder) {
        this.directory = builder.directory;
        this.maxSizePercent = builder.maxSizePercent;
    }

    public static class Builder {
        public Object directory;
        public double maxSizePercent;

        public DiskCache build() {
            return new DiskCache(this);
        }
    }
}
