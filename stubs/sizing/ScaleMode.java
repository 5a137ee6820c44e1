// Stand-in name for Coil's Scale as the shortcut icons name it: the values of app.image.size.Scale.
package sizing;

import app.image.size.Scale;

public final class ScaleMode {
    public static final Scale FILL = Scale.FILL;
    public static final Scale FIT = Scale.FIT;

    private ScaleMode() {
    }
}
