package app.uri.convert;

import android.net.Uri;

import app.util.ObjectUtils;

import app.text.StringChecks;

import load.LoadContext;

import app.collections.ListUtils;

import java.io.File;

import uri.UriUtil;

public final class UriToFile implements Converter<Uri, File> {

    @Override
    public final File convert(Uri from, LoadContext loadContext) {

        Uri uri = from;

        // Network URIs never map to a local file.
        if (UriUtil.isNetworkUri(uri))
            return null;

        String scheme = uri.getScheme();
        // A null scheme passes this check, so a bare path like "/a/b" is accepted.
        if (scheme != null && !scheme.equals("file"))
            return null;

        String path = from.getPath();
        // The path must be absolute and have at least one segment, so "/" alone returns null.
        if (!StringChecks.startsWith(path == null ? "" : path, '/') || ListUtils.firstOrNull(from.getPathSegments()) == null)
            return null;

        // Only scheme-less URIs reach this point, and they become a File built from the whole
        // string.
        if (!ObjectUtils.areEqual(from.getScheme(), "file"))
            return new File(from.toString());

        path = from.getPath();
        return path != null
                ? new File(path)
                : null;
    }
}
