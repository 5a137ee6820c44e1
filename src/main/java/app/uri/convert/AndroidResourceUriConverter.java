package app.uri.convert;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import app.util.ObjectUtils;

import app.text.StringChecks;

import load.LoadContext;

import java.util.List;

public final class AndroidResourceUriConverter implements Converter<Uri, Uri> {

    @Override
    public final Uri convert(Uri rawUri, LoadContext loadContext) {

        Uri uri = rawUri;

        // Another scheme, a missing or empty authority, or a path without exactly two segments
        // makes the converter return null.
        if (!ObjectUtils.areEqual(uri.getScheme(), "android.resource"))
            return null;

        String authority = uri.getAuthority();
        if (authority == null || StringChecks.isEmpty(authority))
            return null;

        if (uri.getPathSegments().size() != 2)
            return null;

        // android.resource://pkg/type/name -> android.resource://pkg/id

        String pkg = uri.getAuthority();
        if (pkg == null) pkg = "";
        PackageManager manager = loadContext.context.getPackageManager();
        Resources res;
        try {
            // The package named in the URI need not be this app. An unknown package rethrows
            // NameNotFoundException unchecked and unwrapped.
            res = manager.getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            // The throw is there only for the compiler; rethrow never returns.
            throw rethrow(e);
        }
        List<String> pathSegments = uri.getPathSegments();
        String type = pathSegments.get(0);
        String name = pathSegments.get(1);
        int id = res.getIdentifier(name, type, pkg);
        // getIdentifier returns 0 when no resource matches the type and name, and that case
        // becomes an IllegalStateException naming the URI.
        if (id == 0)
            throw new IllegalStateException("Invalid android.resource URI: " + uri);

        return Uri.parse("android.resource://" + pkg + "/" + id);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
