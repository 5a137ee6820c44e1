package holders;

import app.epg2.EpgStore;

/**
 * The app-wide guide store under the name that the EPG cleanup reads it by (app.epg.EpgHolder).
 */
public final class EpgHolder {
    public static final EpgStore store = app.epg.EpgHolder.store;

    private EpgHolder() {
    }
}
