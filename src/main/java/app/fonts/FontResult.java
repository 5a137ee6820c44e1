package app.fonts;

import android.net.Uri;

/**
 * One font that a font provider answered with: its address and status (0 found, other values a
 * failure).
 */
public final class FontResult {
    public final Uri uri;
    public final int status;

    public FontResult(Uri uri, int status) {
        this.uri = uri;
        this.status = status;
    }
}
