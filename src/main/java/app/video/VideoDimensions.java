package app.video;

/** The size of the decoded video, as the player reports it. */
public final class VideoDimensions {
    public final int width;
    public final int height;
    /** The width of a pixel over its height; 1 for square pixels. */
    public float pixelRatio = 1f;

    public VideoDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
