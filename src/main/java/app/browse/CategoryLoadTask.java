/*
 * Runs one of five deferred actions as a Function0, chosen by variant, with four untyped slots
 * whose meaning depends on that variant. Variant 0 builds the rows for the deepest entry of a
 * browse path, dismisses the progress dialog and posts a TitledUpdateTask to a Handler. Those rows
 * are the presenter's root rows, a group's sorted items, a VOD listing picked by kind position, a
 * channel's EPG programs, or a program's grouped items. Variant 1 routes search results, 2 reads
 * one JSON section, 3 starts playback, and any other value adds EPG provider menu items. Each slot
 * is cast to the type its variant expects, so a mismatched argument fails with ClassCastException
 * only when invoke runs.
 */
package app.browse;

import android.os.Handler;
import android.util.JsonReader;

import app.channels.ActivityCloser;
import app.channels.Catalog;
import app.channels.StructureIndex;
import app.playback.CategoryType;
import app.channels.ChannelUtils;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.NodeComparators;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.display.SourceCache;
import app.epg2.Epg;
import app.grid.GridPresenter;
import app.iptv.ParserLambda;
import app.iptv.ToggleItem;
import app.model2.Channel;
import app.model2.CategoryGroup;
import app.model2.Channel2;
import app.model2.Show;
import app.playstate.WatchedPayload;
import app.settings.Settings2;
import app.epg.search.EpgChannelHolder;
import app.tasks2.DelayedProgressDialog;
import app.tasks2.ItemSelector;
import app.ui.Bread;
import app.ui.actions.EpgProviderMenu;

import kotlin.Unit;

import app.collections.EmptyLists;
import app.collections.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.PlayerActivity;

import kotlin.jvm.functions.Function0;

public final class CategoryLoadTask implements Function0 {

    /**
     * Selects the branch of invoke: 0 to 3 pick the matching case, and any other value takes the
     * EPG provider menu branch.
     */
    public final int variant;
    /**
     * Slots cast per variant; in variant 0, first is the browse path, second the presenter, third
     * the progress dialog, and fourth is passed on to TitledUpdateTask as it is.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The variant comes last; the four objects fill first to fourth in order and are not checked
     * here.
     */
    public CategoryLoadTask(Object object, Object object2, Object object3, Object object4, int n) {
        this.variant = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                List list = (List)this.first;
                BrowseMenuPresenter browseMenuPresenter = (BrowseMenuPresenter)this.second;
                DelayedProgressDialog delayedProgressDialog = (DelayedProgressDialog)this.third;
                // The last pair in the path is the entry being opened; an empty path gives null,
                // and the presenter's root rows are used instead.
                BrowseMenuPresenter.ItemPair current = (BrowseMenuPresenter.ItemPair)ListUtils.lastOrNull(list);
                ArrayList rows = new ArrayList<>();
                if (current == null) {
                    browseMenuPresenter.addRootRows(rows);
                } else {
                    Channel item = current.channel;
                    boolean isGroup = item instanceof CategoryGroup;
                    CategoryGroup group;
                    // Only a group of kind Group lists its own items, sorted by NodeComparators,
                    // with a null item collection treated as empty; every other group falls
                    // through to the kind switch below.
                    if (isGroup && (group = (CategoryGroup)item).kind == CategoryType.Group) {
                        Collection items = group.items;
                        rows.addAll(NodeComparators.sortNodes(items == null ? EmptyLists.EMPTY : items, null));
                    } else {
                        // Becomes 1 when restricted channels may be listed
                        int showRestricted = 0;
                        if (isGroup) {
                            // Cases switch on the kind's position among the VOD kinds
                            // (CategoryGroup.position).
                            switch (CategoryGroup.position(((CategoryGroup)item).kind)) {
                                case 23: {
                                    ArrayList shows = new ArrayList<>();
                                    // Restricted channels are listed only when ThemeSetting is on
                                    // and hideRestricted is off; hideRestricted is read once and
                                    // kept in ActivityCloser.cachedFlag, so later calls use the
                                    // cached value while it is set.
                                    if (Settings2.ThemeSetting.getBoolean()) {
                                        Boolean cachedFlag = ActivityCloser.cachedFlag;
                                        boolean flag;
                                        if (cachedFlag != null) {
                                            flag = cachedFlag;
                                        } else {
                                            flag = Settings2.hideRestricted.getBoolean(true);
                                            ActivityCloser.cachedFlag = flag;
                                        }
                                        if (!flag) {
                                            showRestricted = 1;
                                        }
                                    }
                                    // Walks the watched items filtered by the byte codes 1 and 2,
                                    // each carrying an Epg program whose key is looked up in the
                                    // shared channel source.
                                    for (WatchedPayload.WatchedItem watchedItem : (List<WatchedPayload.WatchedItem>)ChannelUtils.getFilteredList(Arrays.asList(new Byte[]{(byte) 1, (byte) 2}))) {
                                        Epg program = watchedItem.channel;
                                        Channel2 channel = EpgRepository.findProgramById(TaskScheduler.channelSource, program.key);
                                        // An item is skipped when its channel is unknown, when the
                                        // channel is restricted and restricted channels are
                                        // hidden, or when the program starts at or before the
                                        // channel's timestamp.
                                        if (channel == null || showRestricted == 0 && channel.isRestricted() || program.startTime <= channel.getTimestamp()) continue;
                                        // Keeps programs ending before now plus
                                        // NetworkUtils.lastErrorTime; with that offset at 0, a
                                        // program that ended a second ago is added and one still
                                        // running is not.
                                        if (program.endTime < System.currentTimeMillis() + NetworkUtils.lastErrorTime) {
                                            shows.add(new Show(program));
                                        }
                                    }
                                    rows.addAll(shows);
                                    break;
                                }
                                case 22: {
                                    rows.addAll(Catalog.INSTANCE.buildContinueList());
                                    break;
                                }
                                // Positions without a case, such as 3 or any above 23, add no
                                // rows, so the posted list is empty.
                                default: {
                                    break;
                                }
                                // From 4 to 21 the positions come in threes per builder, the
                                // lowest of each three passing 1 and the highest 3: position 4
                                // calls buildCategoryGroups(1), 6 calls buildCategoryGroups(3),
                                // and 21 calls collectItems(3).
                                case 21: {
                                    rows.addAll(BrowseMenuPresenter.collectItems(3));
                                    break;
                                }
                                case 20: {
                                    rows.addAll(BrowseMenuPresenter.collectItems(2));
                                    break;
                                }
                                case 19: {
                                    rows.addAll(BrowseMenuPresenter.collectItems(1));
                                    break;
                                }
                                case 18: {
                                    rows.addAll(BrowseMenuPresenter.loadSortedGroups(3));
                                    break;
                                }
                                case 17: {
                                    rows.addAll(BrowseMenuPresenter.loadSortedGroups(2));
                                    break;
                                }
                                case 16: {
                                    rows.addAll(BrowseMenuPresenter.loadSortedGroups(1));
                                    break;
                                }
                                case 15: {
                                    rows.addAll(BrowseMenuPresenter.buildCountryGroups(3));
                                    break;
                                }
                                case 14: {
                                    rows.addAll(BrowseMenuPresenter.buildCountryGroups(2));
                                    break;
                                }
                                case 13: {
                                    rows.addAll(BrowseMenuPresenter.buildCountryGroups(1));
                                    break;
                                }
                                case 12: {
                                    rows.addAll(BrowseMenuPresenter.buildAgeGroups(3));
                                    break;
                                }
                                case 11: {
                                    rows.addAll(BrowseMenuPresenter.buildAgeGroups(2));
                                    break;
                                }
                                case 10: {
                                    rows.addAll(BrowseMenuPresenter.buildAgeGroups(1));
                                    break;
                                }
                                case 9: {
                                    rows.addAll(BrowseMenuPresenter.buildYearGroups(3));
                                    break;
                                }
                                case 8: {
                                    rows.addAll(BrowseMenuPresenter.buildYearGroups(2));
                                    break;
                                }
                                case 7: {
                                    rows.addAll(BrowseMenuPresenter.buildYearGroups(1));
                                    break;
                                }
                                case 6: {
                                    rows.addAll(BrowseMenuPresenter.buildCategoryGroups(3));
                                    break;
                                }
                                case 5: {
                                    rows.addAll(BrowseMenuPresenter.buildCategoryGroups(2));
                                    break;
                                }
                                case 4: {
                                    rows.addAll(BrowseMenuPresenter.buildCategoryGroups(1));
                                    break;
                                }
                                case 2: {
                                    // Loads the structure index once and reads its four maps; the
                                    // rows keep a fixed order of all, favourites, categories,
                                    // years, ages and countries.
                                    StructureIndex structure = Catalog.INSTANCE.loadStructure(3);
                                    Map countries = structure.countries;
                                    Map ages = structure.ages;
                                    Map years = structure.years;
                                    Map categories = structure.categories;
                                    rows.add(new CategoryGroup(CategoryType.TvShowsAll, null, 6));
                                    // The favourites row appears for any setting value of 0 or
                                    // more; each facet group after it is added only when its map
                                    // has entries. For example, a setting of -1 and no ages give
                                    // the rows all, categories, years and countries.
                                    if ((int)Settings2.tvShowsFavorites.getInt(true) >= 0) {
                                        rows.add(new CategoryGroup(CategoryType.TvShowsFav, null, 6));
                                    }
                                    if (!categories.isEmpty()) {
                                        CategoryGroup categoryGroup = new CategoryGroup(CategoryType.TvShowCategories, null, 6);
                                        categoryGroup.addItems(categories.values());
                                        rows.add(categoryGroup);
                                    }
                                    if (!years.isEmpty()) {
                                        CategoryGroup categoryGroup = new CategoryGroup(CategoryType.TvShowYears, null, 6);
                                        categoryGroup.addItems(years.values());
                                        rows.add(categoryGroup);
                                    }
                                    if (!ages.isEmpty()) {
                                        CategoryGroup categoryGroup = new CategoryGroup(CategoryType.TvShowAge, null, 6);
                                        categoryGroup.addItems(ages.values());
                                        rows.add(categoryGroup);
                                    }
                                    if (!countries.isEmpty()) {
                                        CategoryGroup categoryGroup = new CategoryGroup(CategoryType.TvShowCountry, null, 6);
                                        categoryGroup.addItems(countries.values());
                                        rows.add(categoryGroup);
                                    }
                                    break;
                                }
                                case 1: {
                                    BrowseMenuPresenter.addTvSeriesRows(rows);
                                    break;
                                }
                                case 0: {
                                    BrowseMenuPresenter.addMovieRows(rows);
                                    break;
                                }
                            }
                        } else if (item != null) {
                            // An item that is not a group is listed by its EPG programs from the
                            // shared channel source.
                            rows.addAll(EpgRepository.getEpgProgram(TaskScheduler.channelSource, item, true, 60));
                        } else {
                            // With no channel in the pair, its program is used instead and its
                            // groups are grouped by key; if the program is null too, the rows stay
                            // empty.
                            Channel2 sourceChannel = current.program;
                            if (sourceChannel != null) {
                                rows.addAll(BrowseMenuPresenter.groupByKey(Catalog.collectGroups(sourceChannel, false, 6), new ItemSelector(9)));
                            }
                        }
                    }
                }
                // The dialog is dismissed on every path once rows are built, including when none
                // were found.
                delayedProgressDialog.dismiss();
                // The delay is fixed at -1, so the update is posted without delay; postDelayed is
                // reached only for a positive value.
                long l = Integer.valueOf(-1).longValue();
                // The rows reach the presenter only through this task, delivered later through the
                // queue of the Handler held by NetworkUtils.sharedLogger.
                TitledUpdateTask updateTask = new TitledUpdateTask(browseMenuPresenter, rows, this.fourth);
                if (l <= 0L) {
                    ((Handler)NetworkUtils.sharedLogger.getValue()).post(updateTask);
                } else {
                    ((Handler)NetworkUtils.sharedLogger.getValue()).postDelayed(updateTask, l);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Search variant: first is the result list, second the panel, third a map from
                // each result to the item the grid selects, and fourth the query.
                ArrayList list = (ArrayList)this.first;
                SearchPanel searchPanel = (SearchPanel)this.second;
                SearchPanel.SearchPanelViews views = searchPanel.views;
                Map map = (Map)this.third;
                String query = (String)this.fourth;
                // Exactly one result is selected in the grid and focused directly; zero or several
                // results go to showResults together with the query.
                if (list.size() == 1) {
                    GridPresenter<Object> gridAdapter = views.gridAdapter;
                    gridAdapter.selectItem(map.get(ListUtils.first(list)), null);
                    views.gridAdapter.focusGrid();
                } else {
                    searchPanel.showResults(list, map, query);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // JSON variant: the reader sits at a section object, and scope and tag are passed
                // on to the field parser.
                JsonReader jsonReader = (JsonReader)this.first;
                ArrayList list = (ArrayList)this.second;
                String scope = (String)this.third;
                String tag = (String)this.fourth;
                ToggleItem.Section entry = new ToggleItem.Section();
                // The new section joins the list before its fields are read, so it is already in
                // the list if reading throws.
                list.add(entry);
                JsonReaders.readObjectFields(jsonReader, new ParserLambda(entry, jsonReader, scope, tag));
                return Unit.INSTANCE;
            }
            case 3: {
                PlayerActivity playerActivity = (PlayerActivity)this.first;
                Channel2 channel2 = (Channel2)this.second;
                SourceCache.CacheEntry cacheEntry = (SourceCache.CacheEntry)this.third;
                Bread bread = (Bread)this.fourth;
                // Plays the channel with a Show made from the cached source and the cached
                // duration, then records user activity.
                playerActivity.playChannel(channel2, new Show(cacheEntry.source), bread, cacheEntry.duration, true);
                playerActivity.markUserActivity(true);
                return Unit.INSTANCE;
            }
            // Any variant outside 0 to 3 lands here and hands the slots to the EPG provider menu
            // as a list, an entry key and a string.
            default: {
                ((EpgProviderMenu)this.first).addEpgProviderItems((ArrayList)this.second, (EpgChannelHolder.EntryKey)this.third, (String)this.fourth);
                return Unit.INSTANCE;
            }
        }
    }
}
