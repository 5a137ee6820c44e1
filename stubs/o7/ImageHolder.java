// Stand-in for the Cast library's image holder (package o7): takes a fetched bitmap with the
// source that it came from.
package o7;

import android.graphics.Bitmap;

public interface ImageHolder {
    void setBitmap(Bitmap bitmap, int source);
}
