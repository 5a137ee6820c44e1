/*
 * Holds four static app.lang.Lazy instances, each built in the static initializer around a
 * provider constructed with its own integer argument. The fields are final and have no
 * initializers, so the static block is their only assignment; it runs once, when the class is
 * initialized.
 */
package app.playback;

import app.actions.ChoiceSupplier;
import app.actions.SettingValueProvider;
import app.actions.ThumbnailProvider;
import app.core3.DefaultValueProvider;

public final class ImageLoaderHolder {

    static {

        final DefaultValueProvider logoProvider = new DefaultValueProvider(27);
        logoLoader = new app.lang.Lazy(logoProvider);
        final ChoiceSupplier epgProvider = new ChoiceSupplier(21);
        epgLoader = new app.lang.Lazy(epgProvider);
        final SettingValueProvider posterProvider = new SettingValueProvider(23);
        posterLoader = new app.lang.Lazy(posterProvider);
        final ThumbnailProvider thumbnailProvider = new ThumbnailProvider(27);
        thumbnailLoader = new app.lang.Lazy(thumbnailProvider);
    }

    public static final app.lang.Lazy thumbnailLoader;

    public static final app.lang.Lazy posterLoader;

    public static final app.lang.Lazy epgLoader;

    public static final app.lang.Lazy logoLoader;
}
