// Stand-in for Coil's decode Options: bitmap config, whether RGB_565 may be used, scale and the
// request's extra parameters.
package app.image.request;

import android.graphics.Bitmap;

import app.image.size.Scale;

public final class DecodeOptions {
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public boolean allowRgb565;
    public Scale scale = Scale.FIT;
    public Parameters parameters = new Parameters();
}
