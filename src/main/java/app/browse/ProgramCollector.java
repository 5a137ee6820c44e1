package app.browse;

import app.epg2.Epg;
import app.model2.Show;

import java.util.TreeSet;

/**
 * Collects, into a sorted set, the programmes of the archive that are of one kind (the kind that
 * a Show works out from its programme: film, series or show), for the archive browse rows.
 */
public final class ProgramCollector implements ua.l_2 {
    public final int kind;
    public final TreeSet items;

    public ProgramCollector(int kind, TreeSet items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object a(Object o) {
        Show show = new Show((Epg) o);
        if (show.type == kind) {
            synchronized (items) {
                items.add(show);
            }
        }
        return 1;
    }
}
