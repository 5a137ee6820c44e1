// Stand-in for Coil's Size: the width and height that an image is decoded to at most.
package app.image.size;

public class Size {
    public final Dimension width;
    public final Dimension height;

    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }
}
