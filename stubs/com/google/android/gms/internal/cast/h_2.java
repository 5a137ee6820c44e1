// Stand-in for ExoPlayer's DefaultTrackNameProvider, under the name com.google.android.gms.internal
// .cast.h_2 that the app's code uses (b names a format's track); e holds what a disconnect runner
// reads.
package com.google.android.gms.internal.cast;

import android.content.res.Resources;

public class h_2 {
    public final Resources resources;
    public Object e;

    public h_2(Resources resources) {
        this.resources = resources;
    }

    /** A track's name from its format: size and frame rate, or channels and sample rate. */
    public String b(d5.g0_2 format) {
        StringBuilder name = new StringBuilder();
        if (format.y > 0 && format.z > 0) {
            name.append(format.y).append('×').append(format.z);
            if (format.A > 0) {
                name.append(" @").append(Math.round(format.A));
            }
        } else if (format.G > 0) {
            name.append(format.G).append(" ch");
            if (format.H > 0) {
                name.append(", ").append(format.H).append(" Hz");
            }
        }
        if (format.j != null) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(format.j);
        }
        return name.length() > 0 ? name.toString() : String.valueOf(format.k);
    }
}
