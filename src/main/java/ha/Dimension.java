package ha;

/** A width and height in pixels, such as a video track's frame size. */
public final class Dimension {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** "WxH", the form that the track blacklist uses. */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
