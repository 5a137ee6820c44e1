// Stand-in for Coil's Transformation (also written j3.b_2): changes a decoded image.
package j3;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap input);
}
