/*
 * Models a VOD category row as a Channel whose id is built from the CategoryType name plus an
 * optional suffix and whose title comes from the kind's place in POSITIONS. getSortOrder and
 * resolveTitle both switch on that place, so reordering POSITIONS changes titles and sort order
 * together. Items gather in a set made on the first add.
 */
package app.model2;

import app.playback.CategoryType;
import app.tasks.PlaybackController;
import app.tasks2.TaskDispatcher;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import kotlin.NoWhenBranchMatchedException;
import app.lang.Lazy;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Collection;
import java.util.HashSet;

public final class CategoryGroup extends Channel {
    public final CategoryType kind;

    public final Lazy itemsCache;
    /**
     * Transient, so Java serialization skips it.
     */
    public transient HashSet items;

    /**
     * Null when built through the flags constructor.
     */
    public final Object sortKey;

    public final Lazy countCache;

    /** The category type under the name that the group rows read. */
    public final CategoryType category;
    /** The group's own icon; none, so the rows show the category's. */
    public final Lazy icon = new Lazy(() -> null);
    /** The line under the group's title; none. */
    public final Lazy subtitle = new Lazy(() -> null);

    public CategoryGroup(CategoryType kind, String s, Integer sortKey) {
        // The id is "vt-" plus the kind name, plus "-" and s when s is non-null: Movies with s "x"
        // gives vt-Movies-x, with a null s vt-Movies. resolveTitle is static, so it can run inside
        // the super call.
        super("vt-" + kind.name() + (s == null ? "" : ("-" + s)),
                resolveTitle(kind, s));
        this.kind = kind;
        this.category = kind;
        this.sortKey = sortKey;

        itemsCache = new Lazy(new PlaybackController(23, this));

        countCache = new Lazy(new TaskDispatcher(24, this));
    }

    public CategoryGroup(CategoryType kind, String s, int flags) {
        // Bit 2 of flags drops the suffix: flags 2 with s "x" gives the id vt-<kind>, and the sort
        // key is null either way.
        this(kind, (flags & 2) != 0 ? null : s, null);
    }

    @Override
    public final int hashCode() {
        int res = 31 * title.hashCode();
        res += id.hashCode();
        return res;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        // Other Channel types with the same id are never equal to a group.
        if (o == null || !CategoryGroup.class.equals(o.getClass()))
            return false;

        // Channel's equality, the id and the kind must all agree.
        return super.equals(o) && ObjectUtils.areEqual(id, ((CategoryGroup) o).id) && (kind == ((CategoryGroup) o).kind);
    }

    public final void addItems(Collection toAdd) {
        // A null collection is ignored; items stays null until the first non-null call creates the
        // set.
        if (toAdd == null)
            return;

        if (items == null)
            items = new HashSet();

        items.addAll(toAdd);
    }

    @Override
    public final int getSortOrder() {
        // The switch is on the kind's position among the VOD kinds (see position). Unlisted kinds
        // get 0.
        switch (position(kind)) {
            // Position 0 (Movies) gives 97, 1 (TvSeries) 98, 2 (TvShow) 96, 22 (Continue) 100 and
            // 23 (History) 99; every by-categories, years, age, country, all or favourites group
            // gets 0.
            case 0:
                return 97;
            case 1:
                return 98;
            case 2:
                return 96;
            case 22:
                return 100;
            case 23:
                return 99;
            default:
                return 0;
        }
    }

    /**
     * The VOD kinds in the order that the groups' switches number them: the three sections, a
     * named group, then by categories, years, age, country, all and favourites for each section,
     * then continue and history. Any other kind gives -1.
     */
    public static final java.util.List<CategoryType> POSITIONS = java.util.Arrays.asList(
            CategoryType.Movies, CategoryType.TvSeries, CategoryType.TvShow, CategoryType.Group,
            CategoryType.MoviesCategories, CategoryType.TvSeriesCategories, CategoryType.TvShowCategories,
            CategoryType.MoviesYears, CategoryType.TvSeriesYears, CategoryType.TvShowYears,
            CategoryType.MoviesAge, CategoryType.TvSeriesAge, CategoryType.TvShowAge,
            CategoryType.MoviesCountry, CategoryType.TvSeriesCountry, CategoryType.TvShowCountry,
            CategoryType.MoviesAll, CategoryType.TvSeriesAll, CategoryType.TvShowsAll,
            CategoryType.MoviesFav, CategoryType.TvSeriesFav, CategoryType.TvShowsFav,
            CategoryType.Continue, CategoryType.History);

    /**
     * indexOf returns -1 for a kind missing from POSITIONS, null included, which both switches
     * send to their default branch.
     */
    public static int position(CategoryType kind) {
        return POSITIONS.indexOf(kind);
    }

    /**
     * TvSeriesYears sits at position 8 and gets the by-years string; Group at position 3 returns
     * the title as passed, null included.
     */
    private static String resolveTitle(CategoryType kind, String title) {
        // Also switches on the position. Only kind 3 uses the passed title. A kind that is no VOD
        // kind throws NoWhenBranchMatchedException.
        switch (position(kind)) {
            case 0:
                // The string is read from the application's resources when the group is built, in
                // the locale then in effect.
                return BaseApplication.AppAccess.get().getString(R.string.category_movies);
            case 1:
                return BaseApplication.AppAccess.get().getString(R.string.category_tv_series);
            case 2:
                return BaseApplication.AppAccess.get().getString(R.string.category_tv_shows);
            case 3:
                return title;
            case 4:
            case 5:
            case 6:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_categories);
            case 7:
            case 8:
            case 9:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_years);
            case 10:
            case 11:
            case 12:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_age);
            case 13:
            case 14:
            case 15:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_country);
            case 16:
            case 17:
            case 18:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted);
            case 19:
            case 20:
            case 21:
                return BaseApplication.AppAccess.get().getString(R.string.category_by_favorite);
            case 22:
                return BaseApplication.AppAccess.get().getString(R.string.cat_vr_continue);
            case 23:
                return BaseApplication.AppAccess.get().getString(R.string.category_recent_channels);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
