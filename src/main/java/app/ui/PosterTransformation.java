package app.ui;

import android.graphics.Bitmap;

import ui.ImageTransform;

/**
 * The image-loader transformation for programme posters: rounds their corners the way
 * ImageTransform does for other programme images.
 */
public final class PosterTransformation implements j3.Transformation {
    @Override
    public Bitmap transform(Bitmap input) {
        return new ImageTransform().transform(input);
    }
}
