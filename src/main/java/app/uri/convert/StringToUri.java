/*
 * Parses the text into a Uri with Uri.parse; no scheme or format check happens here.
 */
package app.uri.convert;

import android.net.Uri;

import load.LoadContext;

public final class StringToUri implements Converter<String, Uri> {

    @Override
    public final Uri convert(String from, LoadContext loadContext) {
        return Uri.parse(from);
    }
}
