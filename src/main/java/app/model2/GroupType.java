package app.model2;

import app.actions.DefaultsProvider;

import app.lang.Lazy;

public enum GroupType {
    DeferredGroup(3),
    SymlinkGroup(2),
    Group(3),
    Show(3),
    Suggest(true, Integer.valueOf(2)),
    All(true, Integer.valueOf(5)),
    Favorite(true, Integer.valueOf(1)),
    RecentlyAdded(true, Integer.valueOf(3)),
    Discover(true, Integer.valueOf(4)),
    DiscoverTopRating(2),
    DiscoverRandom(2),
    SearchGroup(3);

    public final boolean visible;
    public final Integer limit;
    /** The app's own groups (suggestions, all, favourites, recent, discover, search), not a source's. */
    public final boolean special = ordinal() > 3;
    /** Nodes of this kind hold other nodes, so they open as a level even while empty (a show opens to its episodes only once loaded). */
    public final boolean container = ordinal() != 3;
    public static final Lazy FACTORY = new Lazy(new DefaultsProvider(19));

    GroupType(int flags) {
        // Bit 1 of flags hides the type. The one-argument types never carry a limit.
        this((flags & 1) == 0, null);
    }

    GroupType(boolean visible, Integer num) {
        this.visible = visible;
        this.limit = num;
    }
}
