// Stand-in for android.support.v4.media.MediaMetadataCompat: texts by key; b_2 is its builder
// (d puts a text, a builds).
package android.support.v4.media;

import android.os.Bundle;

public class MediaMetadataCompat {
    public final Bundle bundle;

    MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        return this.bundle.getString(key);
    }

    public static class b_2 {
        public final Bundle bundle = new Bundle();

        public final b_2 d(String key, String value) {
            this.bundle.putString(key, value);
            return this;
        }

        public final MediaMetadataCompat a() {
            return new MediaMetadataCompat(new Bundle(this.bundle));
        }
    }
}
