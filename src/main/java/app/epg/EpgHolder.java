package app.epg;

import app.epg2.EpgStore;
import app.model2.Show;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Holds the app-wide EpgStore, made on first use from the running application.
 */
public final class EpgHolder {
    public static final EpgStore store = new EpgStore(BaseApplication.instance);

    /** Called by each show built from an Epg entry; a show must not be null. */
    public static void register(Show show) {
        if (show == null) {
            throw new NullPointerException("show");
        }
    }
}
