package app.ui;

import android.graphics.Bitmap;

/**
 * The VOD detail dialog's poster transformation: the same rounding as {@link PosterTransformation},
 * under the name that the dialog uses.
 */
public final class PosterCropTransform implements j3.Transformation {
    @Override
    public Bitmap transform(Bitmap input) {
        return new PosterTransformation().transform(input);
    }
}
