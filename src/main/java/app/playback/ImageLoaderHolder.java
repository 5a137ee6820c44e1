package app.playback;

import app.actions.ChoiceSupplier;
import app.actions.SettingValueProvider;
import app.actions.ThumbnailProvider;
import app.core3.DefaultValueProvider;

/**
 * Holds four shared loaders, each built around its own provider.
 */
public final class ImageLoaderHolder {

    static {

        final DefaultValueProvider logoProvider = new DefaultValueProvider(27);
        logoLoader = new ha.h_2(logoProvider);
        final ChoiceSupplier epgProvider = new ChoiceSupplier(21);
        epgLoader = new ha.h_2(epgProvider);
        final SettingValueProvider posterProvider = new SettingValueProvider(23);
        posterLoader = new ha.h_2(posterProvider);
        final ThumbnailProvider thumbnailProvider = new ThumbnailProvider(27);
        thumbnailLoader = new ha.h_2(thumbnailProvider);
    }

    public static final ha.h_2 thumbnailLoader;

    public static final ha.h_2 posterLoader;

    public static final ha.h_2 epgLoader;

    public static final ha.h_2 logoLoader;
}
