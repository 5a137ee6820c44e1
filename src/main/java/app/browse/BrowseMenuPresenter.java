/*
 * Drives a browse menu of channel categories, VOD groups, channels, programmes and shows, and
 * keeps in items a path of long-clicked channels and programmes. A long click on a Channel or
 * Channel2 pushes it onto that path through applyItems. loadNextPage pops the last entry and
 * passes it on as the expando, and reload posts the root title and then clears the path. Each
 * change schedules a CategoryLoadTask with a DelayedProgressDialog through
 * NetworkUtils.scheduleDefault. The static helpers build root, movie and series rows from the
 * catalog's structure indexes, and groupByKey buckets their entries by key.
 */
package app.browse;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import appnovatica.tv.R;

import app.actions.ProviderFlags;
import app.channels.StructureIndex;
import app.playback.CategoryType;
import app.channels.Catalog;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;
import app.ui.actions.ChannelMenu;
import app.ui.actions.ChannelMenus;
import app.model2.ActionDialog;
import app.model2.CategoryGroup;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import androidx.leanback.widget.PresenterSelector;
import app.settings.Settings2;
import app.tasks.StartupTask;
import app.tasks2.ActionDispatcher;
import app.tasks2.BottomSheet;
import app.tasks2.DefaultConditionFactory;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.MappingFunction;
import app.tasks2.MenuAction;
import app.tasks2.ValueFunction;
import app.items.DividerItem;
import kotlin.Unit;
import app.util2.MiscUtils;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class BrowseMenuPresenter extends BasePresenter<Presenter.ViewHolder, Object> {

    /**
     * Used to inflate rows, to show channel menus and the History bottom sheet, and as the owner
     * of each progress dialog.
     */
    public final Activity activity;
    /**
     * Path of expanded entries, newest last. Each entry built here holds a channel or a programme.
     * It starts as EmptyLists.INSTANCE, and loadNextPage replaces it with a trimmed copy rather
     * than editing it in place.
     */
    public List<ItemPair> items = EmptyLists.INSTANCE;

    /**
     * Resolved once, when the presenter is constructed, from the application's resources.
     */
    public final String archiveTitle = BaseApplication.AppAccess.get().getString(R.string.menu_archive);

    /**
     * Views of a channel, programme or group row, looked up once per inflated view.
     * GroupItemPresenter null-checks subtitle before binding it, so a layout may leave it out.
     */
    public static final class ChannelHolder extends Presenter.ViewHolder {
        public final ChannelIconView icon;
        public final TextView counter;
        public final TextView title;
        public final TextView subtitle;

        public ChannelHolder(View view) {
            super(view);
            icon = (ChannelIconView) view.findViewById(R.id.item_icon);
            counter = (TextView) view.findViewById(R.id.item_counter);
            title = (TextView) view.findViewById(R.id.item_title);
            subtitle = (TextView) view.findViewById(R.id.item_subtitle);
        }
    }

    /**
     * Views of a show row as ShowItemPresenter binds them: channel icon and name, start time, and
     * a watched mark.
     */
    public static final class ProgramHolder extends Presenter.ViewHolder {
        public final ChannelIconView icon;
        public final TextView title;
        public final TextView subtitle;
        public final TextView timer;
        public final TextView channelName;
        public final View watchedIcon;

        public ProgramHolder(View view) {
            super(view);
            icon = (ChannelIconView) view.findViewById(R.id.item_icon);
            title = (TextView) view.findViewById(R.id.item_title);
            subtitle = (TextView) view.findViewById(R.id.item_subtitle);
            timer = (TextView) view.findViewById(R.id.item_timer);
            channelName = (TextView) view.findViewById(R.id.item_ch_name);
            watchedIcon = view.findViewById(R.id.icon_watched);
        }
    }

    /**
     * onRefresh goes to the base class, and loadNextPage invokes it once the path is empty.
     */
    public BrowseMenuPresenter(Activity act, Function0<Unit> onRefresh) {
        super(onRefresh);
        this.activity = act;
    }

    /**
     * Goes through the overridable archiveTitle(), so getTitle and the title that reload posts
     * both follow an override.
     */
    public String getArchiveTitle() {
        return archiveTitle();
    }

    /** The title of the menu's root, as the subclasses name it. */
    public String archiveTitle() {
        return archiveTitle;
    }

    public String getTitle() {
        return getArchiveTitle();
    }

    @Override
    public void load() {
        reload();
    }

    /**
     * A selection is handled exactly like a click.
     */
    @Override
    public void onItemSelected(Object item) {
        onItemClicked(item);
    }

    /** The menu holds no resources beyond its views. */
    @Override
    public void release() {
    }

    /**
     * Pushes the item and reloads through applyItems. Mask 2 keeps only the channel and mask 1
     * only the programme: ItemPair(2, channel, null) yields channel set and program null. A Show
     * is passed to the onGroupClick callback instead, and any other item is ignored.
     */
    public final void onItemLongClicked(Object item) {
        if (item instanceof Channel) {
            Channel channel = (Channel) item;
            applyItems(this, ListUtils.plus(items, new ItemPair(2, channel, null)));
        } else if (item instanceof Channel2) {
            Channel2 program = (Channel2) item;
            applyItems(this, ListUtils.plus(items, new ItemPair(1, null, program)));
        } else if (item instanceof Show) {
            ((Callback) onGroupClick).invoke(item);
        }
    }

    public void addRootRows(ArrayList<Object> items) {
        loadChannels(items);
    }

    /** The root rows: the VOD groups when loaded, then the channel categories. */
    public void loadChannels(ArrayList<Object> items) {
        // Provider flag bit value 2 enables the VOD categories. Continue also needs the studio
        // cache enabled, and Continue and History each need their setting to be zero or above.
        if ((ProviderFlags.flags & 2) == 2) {
            items.add(new CategoryGroup(CategoryType.Movies, null, 6));
            items.add(new CategoryGroup(CategoryType.TvSeries, null, 6));
            items.add(new CategoryGroup(CategoryType.TvShow, null, 6));
            if (!StudioCache.isDisabled && (int) Settings2.showContinue.get(true) >= 0) {
                items.add(new CategoryGroup(CategoryType.Continue, null, 6));
            }
            if ((int) Settings2.showHistory.get(true) >= 0) {
                items.add(new CategoryGroup(CategoryType.History, null, 6));
            }
        }
        // The visible channel categories are appended after any VOD groups, whatever the flags.
        items.addAll(EpgRepository.getVisibleChannels(TaskScheduler.channelSource, 6));
    }

    @Override
    public final PresenterSelector createPresenterSelector() {
        LayoutInflater lf = LayoutInflater.from(activity);
        return new RowPresenterSelector(lf, this);
    }

    @Override
    public final void onItemClicked(final Object item) {
        // Of all groups, only History reacts here, with a bottom sheet holding a delete entry.
        // Every other group returns without doing anything.
        if (item instanceof CategoryGroup) {
            CategoryGroup group = (CategoryGroup) item;
            if (group.kind == CategoryType.History) {
                BottomSheet action = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.category_recent_channels), null);
                BottomSheet.addItem(action, BaseApplication.AppAccess.get().getString(R.string.btn_provider_delete), null, null, false, false, new DividerItem(85), null, null, null, null, null, false, null, null, false, new StartupTask(7), 65502);
                action.show(activity);
            }
            return;
        }
        // A Channel opens the channel menu and a Channel2 opens the menu with options. Items of
        // any other type are ignored.
        if (item instanceof Channel) {
            ChannelMenus.showMenu((Channel) item, activity, null, 12);
        } else {
            if (item instanceof Channel2) {
                ChannelMenu.showChannelMenuWithOptions((Channel2) item, activity, null, null, null, 28);
            }
        }
    }

    // Buckets the items by key; a bucket holding a single item is added as the item itself
    public static ArrayList groupByKey(List list, Callback keyFunction) {
        // The TreeMap keeps buckets in ascending key order, so the key function must return
        // non-null keys that compare with each other. The result loop casts them to String. A null
        // list gives an empty result.
        TreeMap map = new TreeMap<>();
        if (list != null) {
            for (Object item : list) {
                Object key = keyFunction.invoke(item);
                Object bucket = map.get(key);
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    map.put(key, bucket);
                }
                ((ArrayList) bucket).add(item);
            }
        }
        ArrayList result = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            ArrayList value = (ArrayList) entry.getValue();
            // Example: items A, B and C with keys "x", "x" and "y" give [group "x" holding A and
            // B, then C itself].
            if (value.size() == 1) {
                result.add(value.get(0));
                continue;
            }
            // A bucket of two or more becomes a CategoryGroup titled with the shared key.
            CategoryGroup group = new CategoryGroup(CategoryType.Group, key, 1604);
            group.addItems(value);
            result.add(group);
        }
        return result;
    }

    /**
     * The TreeSet drops duplicates and sorts the structure's entries, so those entries must be
     * Comparable. The entries are then bucketed with the MenuAction(12) key function.
     */
    public static ArrayList loadSortedGroups(int dataType) {
        TreeSet items = new TreeSet<>();
        items.addAll(Catalog.INSTANCE.loadStructure(dataType).all);
        return groupByKey(ListUtils.toList(items), new MenuAction(12));
    }

    /**
     * Builds one group per year, with that year's entries re-bucketed by groupByKey. The groups
     * are then sorted by title with nullSafeCompare, so a null title does not throw.
     */
    public static List buildYearGroups(int dataType) {
        ArrayList items = new ArrayList<>();
        Map years = Catalog.INSTANCE.loadStructure(dataType).years;
        for (String year : (Set<String>) years.keySet()) {
            CategoryGroup group = new CategoryGroup(CategoryType.Group, year, 4);
            group.addItems(groupByKey((List) years.get(year), new MappingFunction(11)));
            items.add(group);
        }
        return ListUtils.sortedWith(items, new Comparator<CategoryGroup>() {
            @Override
            public int compare(CategoryGroup o1, CategoryGroup o2) {
                return MiscUtils.nullSafeCompare(o1.title, o2.title);
            }
        });
    }

    /**
     * Has the same shape as buildYearGroups, over the country index with its own key function.
     */
    public static List buildCountryGroups(int dataType) {
        ArrayList items = new ArrayList<>();
        Map countries = Catalog.INSTANCE.loadStructure(dataType).countries;
        for (String country : (Set<String>) countries.keySet()) {
            CategoryGroup group = new CategoryGroup(CategoryType.Group, country, 4);
            group.addItems(groupByKey((List) countries.get(country), new DefaultConditionFactory(14)));
            items.add(group);
        }
        return ListUtils.sortedWith(items, new Comparator<CategoryGroup>() {
            @Override
            public int compare(CategoryGroup o1, CategoryGroup o2) {
                return MiscUtils.nullSafeCompare(o1.title, o2.title);
            }
        });
    }

    /**
     * Has the same shape as buildYearGroups, over the category index.
     */
    public static List buildCategoryGroups(int dataType) {
        ArrayList items = new ArrayList<>();
        Map categories = Catalog.INSTANCE.loadStructure(dataType).categories;
        for (String category : (Set<String>) categories.keySet()) {
            CategoryGroup group = new CategoryGroup(CategoryType.Group, category, 4);
            group.addItems(groupByKey((List) categories.get(category), new ActionDispatcher(10)));
            items.add(group);
        }
        return ListUtils.sortedWith(items, new Comparator<CategoryGroup>() {
            @Override
            public int compare(CategoryGroup o1, CategoryGroup o2) {
                return MiscUtils.nullSafeCompare(o1.title, o2.title);
            }
        });
    }

    /**
     * Has the same shape as buildYearGroups, over the age index.
     */
    public static List buildAgeGroups(int dataType) {
        ArrayList items = new ArrayList<>();
        Map ages = Catalog.INSTANCE.loadStructure(dataType).ages;
        for (String age : (Set<String>) ages.keySet()) {
            CategoryGroup group = new CategoryGroup(CategoryType.Group, age, 4);
            group.addItems(groupByKey((List) ages.get(age), new DefaultConditionFactory(13)));
            items.add(group);
        }
        return ListUtils.sortedWith(items, new Comparator<CategoryGroup>() {
            @Override
            public int compare(CategoryGroup o1, CategoryGroup o2) {
                return MiscUtils.nullSafeCompare(o1.title, o2.title);
            }
        });
    }

    /**
     * The set is grouped right after scheduleLoad returns, so the result holds only what the
     * ProgramCollector has added by then.
     */
    public static ArrayList collectItems(int dataType) {
        TreeSet items = new TreeSet<>();
        Catalog.scheduleLoad(Catalog.INSTANCE, Collections.singletonList(ActionDialog.ALL.getValue()), null, false, new ProgramCollector(dataType, items), 14);
        return groupByKey(ListUtils.toList(items), new ValueFunction(10));
    }

    /**
     * Builds movie rows from structure 1. All comes first, then Favourites when its setting is
     * zero or above. After that comes each non-empty index, in the order categories, years, ages,
     * countries, with the index's values as the group's children.
     */
    public static void addMovieRows(ArrayList items) {
        StructureIndex bb = Catalog.INSTANCE.loadStructure(1);
        Map countriesBook = bb.countries;
        Map ageBook = bb.ages;
        Map yearBook = bb.years;
        Map categoryBook = bb.categories;
        items.add(new CategoryGroup(CategoryType.MoviesAll, null, 6));
        if ((int) Settings2.showFavorites.get(true) >= 0) {
            items.add(new CategoryGroup(CategoryType.MoviesFav, null, 6));
        }

        // An index with no keys adds no row.
        if (!categoryBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.MoviesCategories, null, 6);
            group.addItems(categoryBook.values());
            items.add(group);
        }
        if (!yearBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.MoviesYears, null, 6);
            group.addItems(yearBook.values());
            items.add(group);
        }
        if (!ageBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.MoviesAge, null, 6);
            group.addItems(ageBook.values());
            items.add(group);
        }
        if (!countriesBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.MoviesCountry, null, 6);
            group.addItems(countriesBook.values());
            items.add(group);
        }
    }

    /**
     * Mirrors addMovieRows over structure 2, with the TV series categories.
     */
    public static void addTvSeriesRows(ArrayList items) {
        StructureIndex bb = Catalog.INSTANCE.loadStructure(2);
        Map countriesBook = bb.countries;
        Map ageBook = bb.ages;
        Map yearBook = bb.years;
        Map categoryBook = bb.categories;
        items.add(new CategoryGroup(CategoryType.TvSeriesAll, null, 6));
        if ((int) Settings2.showFavorites.get(true) >= 0) {
            items.add(new CategoryGroup(CategoryType.TvSeriesFav, null, 6));
        }

        if (!categoryBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.TvSeriesCategories, null, 6);
            group.addItems(categoryBook.values());
            items.add(group);
        }
        if (!yearBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.TvSeriesYears, null, 6);
            group.addItems(yearBook.values());
            items.add(group);
        }
        if (!ageBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.TvSeriesAge, null, 6);
            group.addItems(ageBook.values());
            items.add(group);
        }
        if (!countriesBook.isEmpty()) {
            CategoryGroup group = new CategoryGroup(CategoryType.TvSeriesCountry, null, 6);
            group.addItems(countriesBook.values());
            items.add(group);
        }
    }

    /**
     * Replaces the path before it schedules the load, and passes no expando.
     */
    public static void applyItems(final BrowseMenuPresenter presenter, final List items) {
        presenter.items = (List<ItemPair>) items;
        DelayedProgressDialog dialog = new DelayedProgressDialog(presenter.activity);
        NetworkUtils.scheduleDefault(new CategoryLoadTask(items, presenter, dialog, null, 0));
    }

    @Override
    public final boolean isExpandable(Object item) {
        // A Show is always expandable. A CategoryGroup is expandable only if its item set is
        // non-null and non-empty, and anything else is not.
        if (item instanceof Show) {
            return true;
        }
        if (item instanceof CategoryGroup) {
            HashSet groupItems = ((CategoryGroup) item).items;
            int count = groupItems != null ? groupItems.size() : 0;
            return count > 0;
        }
        return false;
    }

    @Override
    public final void loadNextPage() {
        // With nothing left to pop, the base callbacks reset the menu and then refresh it.
        if (items.isEmpty()) {
            onReset.invoke();
            onRefresh.invoke();
        } else {
            // Pops the newest entry. For example, the path [A, B] becomes [A], and B's channel, or
            // its programme when it has no channel, goes to the load task as the expando.
            ItemPair last = (ItemPair) ListUtils.last(items);
            List remaining = new ArrayList<>(items.subList(0, items.size() - 1));
            Object expando = last.channel != null ? last.channel : last.program;
            this.items = remaining;
            DelayedProgressDialog dialog = new DelayedProgressDialog(activity);
            NetworkUtils.scheduleDefault(new CategoryLoadTask(remaining, this, dialog, expando, 0));
        }
    }

    @Override
    public final void reload() {
        long delay = 50L;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                BrowseMenuPresenter presenter = BrowseMenuPresenter.this;
                try {
                    // Posts the root title with an empty list and no focus item, then clears the
                    // path. A failure in either call is reported rather than thrown on the main
                    // thread.
                    presenter.onSearch.invoke(presenter.getArchiveTitle(), EmptyLists.INSTANCE, null);
                    applyItems(presenter, EmptyLists.INSTANCE);
                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }

            }
        };
        // Run on the main thread handler, delayed when the delay is positive
        if (delay <= 0L) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(task);
            return;
        }
        ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(task, delay);
    }

    /**
     * One step of the path. The no-argument constructor uses mask 3, so both fields are null.
     */
    public static final class ItemPair {
        public final Channel channel;
        public final Channel2 program;

        public ItemPair() {
            this(3, null, null);
        }

        // Bit 1 of the mask drops the channel, bit 2 drops the program
        public ItemPair(int mask, Channel channel, Channel2 program) {
            // Example: mask 2 with a channel and a programme keeps the channel, because 2 & 1 is
            // 0, and nulls the programme, because 2 & 2 is not 0.
            Channel pairChannel = (mask & 1) != 0 ? null : channel;
            Channel2 pairProgram = (mask & 2) != 0 ? null : program;
            this.channel = pairChannel;
            this.program = pairProgram;
        }
    }
}
