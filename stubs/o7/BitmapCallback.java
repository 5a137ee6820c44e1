// Stand-in for the Cast library's image-fetch callback (package o7).
package o7;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
