// Stand-in for Coil's Dimension: one side of a requested image size, in pixels.
package app.image.size;

public abstract class Dimension {
    /** A side of a fixed number of pixels. */
    public static final class Pixels extends Dimension {
        public final int px;

        public Pixels(int px) {
            this.px = px;
        }
    }
}
