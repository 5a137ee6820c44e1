package app.epg;

import app.model2.Show;

/**
 * A programme of the guide as the description panel shows it in full: the show it stands for.
 */
public final class EpgEntry {
    public final Show show;

    public EpgEntry(Show show) {
        this.show = show;
    }
}
