package app.ui;

import android.graphics.Bitmap;

/**
 * The image-loader transformation for the VOD screens' background images: cuts the centre 16:9
 * part out of the image, so a portrait poster fills the wide background area without stretching.
 * An image that is already 16:9 or wider is left whole.
 */
public final class ImageCropTransform implements j3.Transformation {
    @Override
    public Bitmap transform(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        // For example a 600x900 poster gives the 600x337 band from its middle.
        int croppedHeight = width * 9 / 16;
        if (croppedHeight <= 0 || croppedHeight >= height) {
            return input;
        }
        return Bitmap.createBitmap(input, 0, (height - croppedHeight) / 2, width, croppedHeight);
    }
}
