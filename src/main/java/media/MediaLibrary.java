package media;

import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The media library as the settings rows name it: its row text.
 */
public final class MediaLibrary {
    public static final MediaLibrary INSTANCE = new MediaLibrary();

    private MediaLibrary() {
    }

    /**
     * The library row's text.
     */
    public static String describe() {
        return BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
    }
}
