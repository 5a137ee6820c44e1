package app.epg.search;

/**
 * Task that calls its owner with its index and 0 when run.
 */
public final class EpgRefreshTask implements ua.a_2 {
    public final ua.p_2 owner;
    public final int index;

    public EpgRefreshTask(ua.p_2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object b() {
        owner.j(index, 0);
        return kotlin.Unit.INSTANCE;
    }
}
