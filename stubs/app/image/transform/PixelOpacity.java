// Stand-in for Coil's PixelOpacity: whether an animated transformation changes the opacity.
package app.image.transform;

public enum PixelOpacity {
    UNCHANGED, TRANSLUCENT, OPAQUE
}
