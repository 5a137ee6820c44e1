package app.uri.convert;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import load.LoadContext;

public final class ResourceIdToUri implements Converter<Number, Uri> {

    @Override
    public final Uri convert(Number rawId, LoadContext loadContext) {

        int id = rawId.intValue();
        Context context = loadContext.context;

        try {
            // getResourceEntryName throws Resources.NotFoundException for an unknown id.
            Resources resources = context.getResources();
            // A null entry name is treated the same as an unknown id.
            if (resources.getResourceEntryName(id) == null)
                return null;

            return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
        } catch (Resources.NotFoundException ignored) {
            return null;
        }
    }
}
