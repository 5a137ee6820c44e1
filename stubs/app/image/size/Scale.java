// Stand-in for Coil's Scale: fill the target or fit inside it.
package app.image.size;

public enum Scale {
    FILL, FIT
}
