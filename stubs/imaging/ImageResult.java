// Stand-in for Coil's ImageResult: what a blocking image load gives, the drawable or null on failure.
package imaging;

import android.graphics.drawable.Drawable;

public final class ImageResult {
    private final Drawable drawable;

    public ImageResult(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
