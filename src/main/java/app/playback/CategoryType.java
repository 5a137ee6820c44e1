package app.playback;

import app.lang.Lazy;

/**
 * The kind of a channel category: the app's own lists (all, favourites, recent…), the playlist's
 * groups, and the genres that group names are matched to. A special kind is made by the app and
 * is no playlist group; a system kind has one shared entry whatever its id. The code matches some
 * kinds by position (EpgRepository.CategorySwitch, ChannelMenus.showCategoryMenu), so the order
 * holds All at 10, Favorite 12, Recent 13, New 14, PROVIDER 15, Fold 16 and Tagged 17.
 */
public enum CategoryType {
    Generic(false, false),
    Group(false, false),
    Radio(false, false),
    Adult(false, false),
    Children(false, false),
    Movies(false, false),
    News(false, false),
    Music(false, false),
    Sports(false, false),
    Games(false, false),
    All(true, true),
    Information(false, false),
    Favorite(true, true),
    Recent(true, true),
    New(true, true),
    PROVIDER(true, false),
    Fold(true, false),
    Tagged(true, false),
    History(true, true),
    Continue(true, true),
    Foreign(false, false),
    MoviesAll(true, true),
    MoviesFav(true, true),
    MoviesCategories(true, false),
    MoviesYears(true, false),
    MoviesCountry(true, false),
    MoviesAge(true, false),
    TvSeries(false, false),
    TvSeriesAll(true, true),
    TvSeriesFav(true, true),
    TvSeriesCategories(true, false),
    TvSeriesYears(true, false),
    TvSeriesCountry(true, false),
    TvSeriesAge(true, false),
    TvShow(false, false),
    TvShowsAll(true, true),
    TvShowsFav(true, true),
    TvShowCategories(true, false),
    TvShowYears(true, false),
    TvShowCountry(true, false),
    TvShowAge(true, false);

    public static final Lazy<CategoryType[]> allValues = new Lazy<>(CategoryType::values);

    public final boolean special;
    public final boolean system;
    /**
     * The material icon code shown beside the category in menus; none by default.
     */
    public final Integer icon = null;
    /**
     * The drawable shown for the category in the browser; 0 for none.
     */
    public final int iconRes = 0;
    /**
     * The number the kind is stored under.
     */
    public final int code = ordinal();

    CategoryType(boolean special, boolean system) {
        this.special = special;
        this.system = system;
    }

    public final boolean isSpecial() {
        return special;
    }

    public final boolean isSystem() {
        return system;
    }

    /**
     * Left out when the user picks a kind for a group: the app's own categories.
     */
    public final boolean isHidden() {
        return special;
    }
}
