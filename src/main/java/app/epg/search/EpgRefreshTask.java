/*
 * Task whose b() calls the stored two-argument function with its index and 0 and returns
 * kotlin.Unit.
 */
package app.epg.search;

public final class EpgRefreshTask implements ua.a_2 {
    public final kotlin.jvm.functions.Function2 owner;
    public final int index;

    public EpgRefreshTask(kotlin.jvm.functions.Function2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object b() {
        owner.invoke(index, 0);
        return kotlin.Unit.INSTANCE;
    }
}
