// Stand-in for Coil's fixed SizeResolver: a request given one scales its decoded bitmap down to fit
// within the size, keeping the aspect ratio (smaller images stay as they are).
package app.image.size;

import android.graphics.Bitmap;

public class SizeResolver implements j3.Transformation {
    public final Size size;

    public SizeResolver(Size size) {
        this.size = size;
    }

    @Override
    public Bitmap transform(Bitmap input) {
        int maxWidth = this.size.width instanceof Dimension.Pixels ? ((Dimension.Pixels) this.size.width).px : Integer.MAX_VALUE;
        int maxHeight = this.size.height instanceof Dimension.Pixels ? ((Dimension.Pixels) this.size.height).px : Integer.MAX_VALUE;
        double scale = Math.min((double) maxWidth / input.getWidth(), (double) maxHeight / input.getHeight());
        if (scale >= 1.0) {
            return input;
        }
        int width = Math.max(1, (int) Math.round(input.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(input.getHeight() * scale));
        return Bitmap.createScaledBitmap(input, width, height, true);
    }
}
