/*
 * Builds a full-screen search dialog that runs one query against several sources and shows the
 * results grouped by category (all, live, archive, future, vod, dirs). The constructor builds the
 * Dialog first, then DialogViews, which looks up every view through that dialog and wires the
 * listeners. search() clears the previous state and schedules source tasks that feed an
 * ItemCollector; each search is tagged with a number from requestCounter. The collected results
 * sit in resultsByCategory, updateFilterCounts turns their sizes into filter visibility and
 * counts, and showCategory hands one list to a ListCollector, optionally through a provider-choice
 * bottom sheet. SearchAdapter binds each result row by its type.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import appnovatica.tv.R;

import app.actions.ProviderFlags;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.core.DeviceInfo;
import app.core.KeywordSearchTask;
import app.core.SearchUtils;
import app.core.TaskExecutor;
import app.core.TimeFormats;
import app.core.UiHelper;
import app.core2.LockedCache;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.grid.GridPresenter;
import app.grid.ItemPresenter;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.serial.CharUtils;
import app.settings.Decorator;
import app.settings.Settings2;
import app.settings.SettingsValueProvider;
import app.tasks.ActionClickListener;
import app.tasks.ReloadTask;
import app.tasks.UiActionTask;
import app.ui.PlayerBrightnessOverlay;
import app.ui.actions.ChannelContextMenu;
import app.ui.actions.ChannelMenu;

import app.util.ObjectUtils;

import app.text.StringChecks;

import kotlin.Unit;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import player.ListCollector;
import player.StringFormat;

import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Holds one open search dialog. Its flags are fixed at construction, while the query, the results
 * map and the recent searches are replaced by search and saveRecentSearch.
 */
public final class SearchDialog {
    public final Activity activity;
    public final DialogViews views;
    public final Dialog dialog;
    public final boolean showAll;
    public final boolean showFilters;
    public final boolean voiceEnabled;
    public final Function0<Unit> onClose;
    public final Callback<Object, Boolean> itemFilter;
    /**
     * Incremented on every search call, including an empty one. Each ItemCollector gets the value
     * current at its creation, so a later increment leaves older collectors holding a number that
     * no longer matches.
     */
    public final AtomicInteger requestCounter;
    public boolean pendingReset;
    public List<String> queryTerms;
    /**
     * Category key to result list, keyed by "all", "live", "archive", "future", "vod" and "dirs"
     * as read by updateFilterCounts. search replaces it with a fresh empty cache for each new
     * query.
     */
    public LockedCache<String, CopyOnWriteArrayList<Object>> resultsByCategory;
    /**
     * Newest first, at most 16 entries after saveRecentSearch: the new query plus up to 15 earlier
     * ones.
     */
    public List<String> recentSearches;
    /** The views, the search generation and the results under the names that the collectors use. */
    public final DialogViews binding;
    public final AtomicInteger generation;
    public LockedCache<String, CopyOnWriteArrayList<Object>> results;

    /**
     * A set bit in mask drops the matching argument to its default: bit 2 gives initialQuery null,
     * bits 4, 8 and 16 turn showAll, showFilters and voiceEnabled off, and bits 32 and 64 drop
     * onClose and itemFilter. For example, mask 6 gives a null initial query and showAll false,
     * with every other flag true and both callbacks kept.
     */
    public SearchDialog(Activity activity, List initialQuery, Function0 onClose, ActionDispatcher2 itemFilter, int mask) {
        // bits of mask mark arguments that are left at their defaults
        initialQuery = (mask & 2) != 0 ? null : initialQuery;
        boolean showAll = (mask & 4) == 0;
        boolean showFilters = (mask & 8) == 0;
        boolean voiceEnabled = (mask & 16) == 0;
        Function0<Unit> closeAction;
        if ((mask & 32) != 0) {
            closeAction = null;
        } else {
            closeAction = onClose;
        }
        ActionDispatcher2 filter = itemFilter;
        if ((mask & 64) != 0) {
            filter = null;
        }
        this.activity = activity;
        this.showAll = showAll;
        this.showFilters = showFilters;
        this.voiceEnabled = voiceEnabled;
        this.onClose = closeAction;
        this.itemFilter = filter;


        // The window is undimmed and transparent, so only the dialog's own layout and the optional
        // shade below are drawn over the activity.
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        dialog.setCancelable(true);
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it before setContentView, which
        // is why it comes first.
        dialog.requestWindowFeature(1);
        UiHelper.applyWindowPadding(dialog.getWindow());
        dialog.setContentView(
                UiHelper.isMainFlagSet(activity) ? R.layout.d_search_vertical : R.layout.d_search
        );
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen. This
            // is set after setContentView.
            window.setLayout(-1, -1);
        }


        // The dialog copies the player's dimming. With a brightness of 0.4, a full-size black view
        // at alpha 0.4 is laid over the content. A null brightness, or one of 1.0 or more, adds no
        // shade.
        Number brightness = PlayerBrightnessOverlay.currentBrightness;
        if (brightness != null) {
            float alpha = brightness.floatValue();
            if (!(alpha >= 1.0F)) {
                View shade = new View(activity);
                shade.setBackgroundColor(Color.BLACK);
                shade.setAlpha(alpha);
                dialog.addContentView(shade, new FrameLayout.LayoutParams(-1, -1));
            }
        }

        TaskExecutor.execute(new UiActionTask(6, dialog));
        dialog.show();
        // this.dialog must be assigned before DialogViews is built, because DialogViews finds all
        // its views through SearchDialog.this.dialog. The flags it reads (showAll, showFilters,
        // voiceEnabled) are also set above for the same reason.
        this.dialog = dialog;
        this.views = new DialogViews();
        this.requestCounter = new AtomicInteger();
        // Both query lists start as the same shared empty list. recentSearches is later replaced
        // as a whole by saveRecentSearch, never changed in place.
        this.queryTerms = EmptyLists.INSTANCE;
        this.resultsByCategory = new LockedCache<>(0, 3);
        this.binding = this.views;
        this.generation = this.requestCounter;
        this.results = this.resultsByCategory;
        this.recentSearches = this.queryTerms;
        // The recent button stays invisible until updateFilterCounts finds both the search setting
        // on and a non-empty recent list.
        this.views.speakButton.requestFocus();
        this.views.recentButton.setVisibility(View.INVISIBLE);
        long delay = -1L;
        // delay is -1, so either runnable is posted with post rather than postDelayed. A non-empty
        // initial query goes to JoinedTextUpdater; otherwise SafeTaskRunnable is posted.
        if (initialQuery != null && !initialQuery.isEmpty()) {
            JoinedTextUpdater updater = new JoinedTextUpdater(this, initialQuery);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(updater);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(updater, delay);
            }
        } else {
            SafeTaskRunnable runnable = new SafeTaskRunnable(this);
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(runnable);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(runnable, delay);
            }
        }

        // The same search setting also gates saveRecentSearch and the recent button's visibility.
        if (Settings2.searchEnabled.get(true)) {
            NetworkUtils.scheduleDefault(new ReloadTask(4, this));
        }

    }

    /**
     * Opens the item by type: a Channel2 through the channel menu, a Show as a programme, and a
     * VodNode through the context menu. Any other type opens nothing. In every case the
     * description view, if the layout has one, is then asked to show the item.
     */
    public static final void openItem(SearchDialog searchDialog, Object item) {
        if (item instanceof Channel2) {
            ChannelMenu.showChannelMenuWithOptions((Channel2) item, searchDialog.activity, null, null, null, 28);
        } else if (item instanceof Show) {
            ActivityHost.ProgramOpener.openProgram(searchDialog.activity, ((Show) item).toProgramme());
        } else {
            if (item instanceof VodNode) {
                ChannelContextMenu.showChannelMenuWithDefaults(searchDialog.activity, (VodNode) item, null, false, null, 28);
            }
        }

        ShowDescriptionView descriptionView = searchDialog.views.descriptionView;
        if (descriptionView != null) {
            ShowDescriptionView.requestUpdate(descriptionView, item, null, 14);
        }

    }

    /**
     * Moves query to the front of the recent list and persists it. For example, with recent [b, a,
     * c] and query "a": the first entry "b" differs, so the first 15 entries are taken, "a" is
     * removed, leaving [b, c], and the result [a, b, c] is saved as "a^b^c" under the key "list".
     * If query is already first, or the setting is off, nothing changes.
     */
    public final void saveRecentSearch(String query) {
        if (Settings2.searchEnabled.get(true) && !ObjectUtils.areEqual(ListUtils.firstOrNull(this.recentSearches), query)) {
            List latest = Collections.singletonList(query);
            // Only the first 15 earlier entries are kept, so together with the new query the list
            // holds at most 16.
            Iterable previous = ListUtils.take(this.recentSearches, 15);
            ArrayList others = new ArrayList();
            Iterator iterator = previous.iterator();

            while (iterator.hasNext()) {
                Object entry = iterator.next();
                if (!ObjectUtils.areEqual((String) entry, query)) {
                    others.add(entry);
                }
            }

            ArrayList updated = ListUtils.plus(latest, others);
            // The joined string is what gets persisted; the in-memory list is swapped only after
            // the save call.
            String joined = ListUtils.join(updated, "^", null, null, null, 62);
            ConfigRegistry.eventBus.save(new CacheEntry(null, Collections.singletonMap("list", joined), null, 11));
            this.recentSearches = updated;
        }

    }

    /**
     * Passes the list stored under category to a ListCollector. A missing or empty list does
     * nothing. With groupByProvider, a multi-source playlist setup and StudioCache enabled,
     * results spread over two or more providers first open a bottom sheet to choose between all
     * results and one provider.
     */
    public final void showCategory(String category, boolean groupByProvider) {
        CopyOnWriteArrayList<Object> items = this.resultsByCategory.get(category);
        if (items != null) {
            if (items.isEmpty()) {
                items = null;
            }

            if (items != null) {
                ListCollector collector = new ListCollector(5, this);
                // All three conditions must hold. Otherwise, or when only one provider is found,
                // the whole list goes straight to collector.accept below.
                if (groupByProvider) {
                    if (PlaylistStore.hasMultiSource() && !StudioCache.isDisabled) {
                        LinkedHashMap<Integer, ArrayList<Object>> byProvider = new LinkedHashMap<>();


                        Iterator<Object> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            int providerId;
                            Object item = iterator.next();
                            // The provider id comes from Channel2.playlistId or VodNode.position.
                            // Any other item, such as a Show, gets 0 and is left out of every
                            // provider group, though it still counts in the "all" row.
                            if (item instanceof Channel2) {
                                providerId = ((Channel2) item).playlistId;
                            } else if (item instanceof VodNode) {
                                providerId = ((VodNode) item).position;
                            } else {
                                providerId = 0;
                            }

                            if (providerId != 0) {
                                Integer key = providerId;
                                ArrayList<Object> group = byProvider.get(key);
                                if (group == null) {
                                    group = new ArrayList<>();
                                    byProvider.put(key, group);
                                }

                                group.add(item);
                            }
                        }

                        // offer a choice only when results come from more than one provider
                        if (byProvider.size() > 1) {
                            // Example: 3 channels from playlist 1, 2 VOD nodes from playlist 4 and
                            // 1 show give two groups. The sheet then lists all 6, then playlist 1
                            // with 3 and playlist 4 with 2.
                            BottomSheet sheet = new BottomSheet(6, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider), null);

                            BottomSheet.addItem(sheet, BaseApplication.AppAccess.get().getString(R.string.menu_qs_provider_all), String.valueOf(items.size()), null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionTask6(collector, 7, items), 65532);
                            Iterable playlists = PlaylistStore.activeItems;
                            ArrayList matching = new ArrayList();
                            // Provider rows follow the order of PlaylistStore.activeItems, not the
                            // order the items were found. A provider id with no active playlist
                            // entry gets no row of its own.
                            for (Object entry : playlists) {
                                PlaylistStore.PlaylistEntry playlist = (PlaylistStore.PlaylistEntry) entry;
                                if (byProvider.keySet().contains(playlist.id)) {
                                    matching.add(entry);
                                }
                            }
                            int size = matching.size();
                            int index = 0;
                            while (index < size) {
                                PlaylistStore.PlaylistEntry playlist = (PlaylistStore.PlaylistEntry) matching.get(index);
                                index++;
                                String title = playlist.title;
                                ArrayList group = byProvider.get(playlist.id);
                                BottomSheet.addItem(sheet, title, String.valueOf(group != null ? group.size() : 0), null, false, false, null, null, null, null, null, null, false, null, null, false, new ActionTask4(collector, items, playlist, 1), 65532);

                            }

                            // Returning here leaves delivery to the sheet's row actions, so the
                            // list is not also handed to the collector directly.
                            sheet.show(this.activity);
                            return;
                        }
                    }
                }

                collector.accept(items);
            }
        }

    }

    /**
     * Starts a new search for terms unless the same query already has results. Each source task
     * gets the same ItemCollector, which carries this call's request number, the force flag and
     * the terms.
     */
    public final void search(List<String> terms, boolean force) {
        // An empty query starts nothing, but the increment still moves past every earlier
        // collector's request number.
        if (terms.isEmpty()) {
            this.requestCounter.incrementAndGet();
            return;
        }

        if (ObjectUtils.areEqual(ListUtils.join(this.queryTerms, null, null, null, null, 63), ListUtils.join(terms, ", ", null, null, null, 62))
                && this.resultsByCategory.size != 0 && !force) {
            // Same query that already has results and force is not set: the search is not repeated
            // and the last term is saved as a recent search. A same query with no results or with
            // force runs the search again below.
            this.saveRecentSearch(ListUtils.last(terms));
            return;
        } else {
            // This id is what the collector created below carries.
            int requestId = this.requestCounter.incrementAndGet();
            this.queryTerms = terms;
            GridPresenter results = this.views.results;
            if (results != null) {
                results.clearItems();
            }

            ShowDescriptionView descriptionView = this.views.descriptionView;
            if (descriptionView != null) {
                descriptionView.update(false);
            }

            // results mirrors resultsByCategory, so both are pointed at the new cache together.
            // Updating the counts right after empties every filter and hides the result block
            // until collectors add items.
            this.resultsByCategory = new LockedCache<>(0, 3);
            this.results = this.resultsByCategory;
            this.pendingReset = false;
            this.updateFilterCounts();
            ItemCollector collector = new ItemCollector(this, requestId, force, terms);
            // Which sources run depends on ProviderFlags: bit 2 adds MultiTask2, MultiAction
            // always runs, and bit 128 adds ResultAction plus an optional keyword search. The last
            // two share one errorId taken from SearchUtils.errorCounter.
            if ((ProviderFlags.flags & 2) == 2) {
                NetworkUtils.scheduleDefault(new MultiTask2(terms, 7, collector));
            }

            NetworkUtils.scheduleDefault(new MultiAction(terms, 10, collector));
            if ((ProviderFlags.flags & 128) == 128) {
                int errorId = SearchUtils.errorCounter.incrementAndGet();
                NetworkUtils.scheduleDefault(new ResultAction(errorId, 1, terms, collector));
                String keyword = ListUtils.first(terms);
                if (keyword != null) {
                    // The keyword search needs a first term of at least 3 characters. For example,
                    // "tv" schedules nothing, while "news" schedules KeywordSearchTask.
                    keyword = keyword.length() < 3 ? null : keyword;
                    if (keyword != null) {
                        NetworkUtils.scheduleDefault(new KeywordSearchTask(errorId, terms, keyword, collector));
                    }
                }
            }
        }
    }


    /** The same as showCategory, under the names that the filters and the collector call. */
    public final void selectFilter(String category, boolean groupByProvider) {
        showCategory(category, groupByProvider);
    }

    /**
     * A plain category pick never opens the provider sheet.
     */
    public final void selectCategory(String category) {
        showCategory(category, false);
    }

    /** The same as updateFilterCounts. */
    public final void update() {
        updateFilterCounts();
    }

    /**
     * Refreshes every category filter from the current result lists. A category with no list
     * counts as 0.
     */
    public final void updateFilterCounts() {
        LockedCache<String, CopyOnWriteArrayList<Object>> results = this.resultsByCategory;
        // This setting is the cap a source is assumed to stop at. Reaching it shows a "+" suffix:
        // with a cap of 100, 100 items read "100+", while 99 read "99".
        int maxResults = (int) Settings2.maxResults.getLong(true);
        CopyOnWriteArrayList<Object> list = results.get("all");
        int allSize = list != null ? list.size() : 0;
        // The "all" filter uses INVISIBLE so it keeps its place in the layout; the other filters
        // use GONE and collapse.
        this.views.allFilter.setVisibility(allSize > 0 ? View.VISIBLE : View.INVISIBLE);
        this.views.allCount.setText(allSize >= maxResults ? StringFormat.withSuffix(allSize, "+") : String.valueOf(allSize));
        // only the overall count decides between the result list and the empty notice
        boolean hasResults = allSize > 0;

        list = results.get("live");
        int size = list != null ? list.size() : 0;
        this.views.liveFilter.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        this.views.liveCount.setText(size >= maxResults ? StringFormat.withSuffix(size, "+") : String.valueOf(size));

        list = results.get("archive");
        size = list != null ? list.size() : 0;
        this.views.archiveFilter.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        this.views.archiveCount.setText(size >= maxResults ? StringFormat.withSuffix(size, "+") : String.valueOf(size));

        list = results.get("future");
        size = list != null ? list.size() : 0;
        this.views.futureFilter.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        this.views.futureCount.setText(size >= maxResults ? StringFormat.withSuffix(size, "+") : String.valueOf(size));

        list = results.get("vod");
        size = list != null ? list.size() : 0;
        this.views.vodFilter.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        this.views.vodCount.setText(size >= maxResults ? StringFormat.withSuffix(size, "+") : String.valueOf(size));

        list = results.get("dirs");
        size = list != null ? list.size() : 0;
        this.views.dirsFilter.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        this.views.dirsCount.setText(size >= maxResults ? StringFormat.withSuffix(size, "+") : String.valueOf(size));

        // The empty notice appears only when nothing was found and queryText is not blank, so an
        // empty query shows neither the notice nor results.
        this.views.noDataView.setVisibility(!hasResults && !StringChecks.isBlank(this.views.queryText) ? View.VISIBLE : View.GONE);
        this.views.resultsBlock.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        this.views.recentButton.setVisibility(!Settings2.searchEnabled.get(true) || this.recentSearches.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }


    /** The kind numbers that the result collector switches on: playable entries (shows) are 1. */
    public static final class SwitchMaps {
        /**
         * Indexed by GroupType ordinal. Only the Show slot is set; every other kind stays 0.
         */
        public static final int[] $SwitchMap$app$model2$GroupType = new int[app.model2.GroupType.values().length];

        static {
            $SwitchMap$app$model2$GroupType[app.model2.GroupType.Show.ordinal()] = 1;
        }
    }

    /**
     * Looks up every view of the dialog once and wires its listeners. The look-ups on allFilter,
     * liveFilter and the other filter views need those ids to be present in both search layouts.
     */
    public final class DialogViews {
        public final View rootLayer;
        public final View speakButton;
        public final View recentButton;
        public final TextView queryField;
        public final View noDataView;
        public final GridPresenter<Object> results;
        public final View resultsBlock;
        public final ShowDescriptionView descriptionView;
        public final View hideButton;
        public final View allFilter;
        public final TextView allCount;
        /** The count of all results, which the result collector refreshes. */
        public final TextView counterText;
        public final View liveFilter;
        public final TextView liveCount;
        public final View archiveFilter;
        public final TextView archiveCount;
        public final View futureFilter;
        public final TextView futureCount;
        public final View vodFilter;
        public final TextView vodCount;
        public final View dirsFilter;
        public final TextView dirsCount;
        public final View configButton;
        /**
         * A counter of its own, separate from SearchDialog.requestCounter.
         */
        public final AtomicInteger generation = new AtomicInteger(0);
        /**
         * Read by updateFilterCounts to decide whether the no-data notice can appear.
         */
        public String queryText = "";

        public DialogViews() {
            Dialog dialog = SearchDialog.this.dialog;
            rootLayer = dialog.findViewById(R.id.search_root_layer);
            speakButton = dialog.findViewById(R.id.btn_speak);
            recentButton = dialog.findViewById(R.id.btn_recent);
            queryField = dialog.findViewById(R.id.field_search_query);
            noDataView = dialog.findViewById(R.id.search_no_data);
            VerticalGridView resultsView = dialog.findViewById(R.id.search_results);
            resultsBlock = dialog.findViewById(R.id.search_results_block);
            descriptionView = dialog.findViewById(R.id.item_desc_r);
            hideButton = dialog.findViewById(R.id.hide_button);
            configButton = dialog.findViewById(R.id.btn_config);
            allFilter = dialog.findViewById(R.id.search_filter_all);
            allCount = (TextView) allFilter.findViewById(R.id.item_count);
            counterText = allCount;
            liveFilter = dialog.findViewById(R.id.search_filter_live);
            liveCount = (TextView) liveFilter.findViewById(R.id.item_count);
            archiveFilter = dialog.findViewById(R.id.search_filter_archive);
            archiveCount = (TextView) archiveFilter.findViewById(R.id.item_count);
            futureFilter = dialog.findViewById(R.id.search_filter_future);
            futureCount = (TextView) futureFilter.findViewById(R.id.item_count);
            vodFilter = dialog.findViewById(R.id.search_filter_vod);
            vodCount = (TextView) vodFilter.findViewById(R.id.item_count);
            dirsFilter = dialog.findViewById(R.id.search_filter_dirs);
            dirsCount = (TextView) dirsFilter.findViewById(R.id.item_count);

            // The backdrop color is applied when showAll is off or showFilters is on, and never in
            // the compact layout.
            if ((!showAll || showFilters) && !Settings2.compactLayout.get(true)) {
                rootLayer.setBackgroundColor(-671088640);
            }

            // The description pane shows only the selected item, with no neighbouring shows and no
            // hints, but with the VOD path.
            if (descriptionView != null) {
                descriptionView.setMaxPrevShows(0);
                descriptionView.setMaxNextShows(0);
                descriptionView.setWithHints(false);
                descriptionView.setShowVodPath(true);
                descriptionView.update(false);
            }

            UiHelper.applyFocusAnimator(queryField);
            queryField.setOnClickListener(new ActionClickListener5(SearchDialog.this, 1, this));
            results = new GridPresenter<>(resultsView, new SearchAdapter(), null,
                    new KeyHandler2(this, 0, SearchDialog.this),
                    new FocusListener(1, SearchDialog.this), null, true,
                    new SettingsValueProvider(20), 0, 0, 3300);
            results.configureScroll(2, false);

            // The hide button exists only in touch mode. Otherwise it is removed from the layout.
            if (!hideButton.isInTouchMode()) {
                hideButton.setVisibility(View.GONE);
            } else {
                hideButton.setOnClickListener(new DialogButtonClickListener(SearchDialog.this, 2));
            }


            if (DeviceInfo.isDebugBuild()) {
                rootLayer.setOnClickListener(new FilterClickListener(SearchDialog.this, 2));
            }


            // The speak button is shown only on Amazon devices. Everywhere else it is GONE and
            // gets no listener.
            if (!DeviceInfo.isAmazonDevice()) {
                speakButton.setVisibility(View.GONE);
            } else {
                UiHelper.applyFocusAnimator(speakButton);
                speakButton.setOnClickListener(new MultiActionClickListener(SearchDialog.this, 0, this));
                // With voice on, GroupLoadTask is posted 32 ms later, after the views are set up.
                if (SearchDialog.this.voiceEnabled) {
                    long delay = 32;
                    GroupLoadTask task = new GroupLoadTask(SearchDialog.this, this);
                    if (delay <= 0L) {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).post(task);
                    } else {
                        ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(task, delay);
                    }
                }
            }

            UiHelper.applyFocusAnimator(configButton);
            configButton.setOnClickListener(new DialogButtonClickListener(SearchDialog.this, 0));
            int iconHeight;
            if (allFilter.isInTouchMode()) {
                iconHeight = UiHelper.dpToPx(32);
            } else {
                iconHeight = UiHelper.dpToPx(56);
            }

            UiHelper.applyFocusAnimator(allFilter);
            MaterialIconView icon = (MaterialIconView) allFilter.findViewById(R.id.item_icon);
            // In touch mode the icon height is set to the computed value (32dp there). Otherwise
            // the layout's own height stays.
            if (allFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(64);
            TextView label = (TextView) allFilter.findViewById(R.id.item_title);
            String title = BaseApplication.AppAccess.get().getString(R.string.category_by_unsorted);
            label.setText(title);
            allFilter.setOnClickListener(new FilterClickListener(SearchDialog.this, 0));
            UiHelper.applyFocusAnimator(liveFilter);
            icon = (MaterialIconView) liveFilter.findViewById(R.id.item_icon);
            if (liveFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(2034);
            label = (TextView) liveFilter.findViewById(R.id.item_title);
            // Each label first looks up its key in StudioCache.cache ("live", "archive",
            // "vod-video", "vod") and falls back to a string resource when that lookup is null.
            title = (String) studio.daldefen.ottnavigator.StudioCache.cache.get("live");
            if (title == null) {
                title = BaseApplication.AppAccess.get().getString(R.string.menu_live);
            }

            label.setText(title);
            liveFilter.setOnClickListener(new CategoryClickListener(SearchDialog.this, 0));
            UiHelper.applyFocusAnimator(archiveFilter);
            UiHelper.applyFocusAnimator(archiveFilter);
            icon = (MaterialIconView) archiveFilter.findViewById(R.id.item_icon);
            if (archiveFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(729);
            label = (TextView) archiveFilter.findViewById(R.id.item_title);
            title = (String) studio.daldefen.ottnavigator.StudioCache.cache.get("archive");
            if (title == null) {
                title = BaseApplication.AppAccess.get().getString(R.string.menu_archive);
            }

            label.setText(title);
            archiveFilter.setOnClickListener(new DialogButtonClickListener(SearchDialog.this, 1));
            UiHelper.applyFocusAnimator(futureFilter);
            UiHelper.applyFocusAnimator(futureFilter);
            icon = (MaterialIconView) futureFilter.findViewById(R.id.item_icon);
            if (futureFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(1676);
            label = (TextView) futureFilter.findViewById(R.id.item_title);
            title = BaseApplication.AppAccess.get().getString(R.string.settings_epg);
            label.setText(title);
            futureFilter.setOnClickListener(new FilterClickListener(SearchDialog.this, 1));
            UiHelper.applyFocusAnimator(vodFilter);
            UiHelper.applyFocusAnimator(vodFilter);
            icon = (MaterialIconView) vodFilter.findViewById(R.id.item_icon);
            if (vodFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(559);
            label = (TextView) vodFilter.findViewById(R.id.item_title);
            title = (String) studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
            if (title == null) {
                title = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
            }

            label.setText(title);
            vodFilter.setOnClickListener(new CategoryClickListener(SearchDialog.this, 1));
            UiHelper.applyFocusAnimator(dirsFilter);
            UiHelper.applyFocusAnimator(dirsFilter);
            icon = (MaterialIconView) dirsFilter.findViewById(R.id.item_icon);
            if (dirsFilter.isInTouchMode()) {
                icon.getLayoutParams().height = iconHeight;
            }

            icon.setIcon(817);
            label = (TextView) dirsFilter.findViewById(R.id.item_title);
            title = (String) studio.daldefen.ottnavigator.StudioCache.cache.get("vod");
            if (title == null) {
                title = BaseApplication.AppAccess.get().getString(R.string.settings_media_library);
                // capitalize the first letter
                if (title.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = title.charAt(0);
                    boolean lower = Character.isLowerCase(first);
                    String head;
                    if (lower) {
                        // Only a lowercase first character is changed, using the default locale.
                        // For example, "media library" becomes "Media library", while an already
                        // capitalized title is copied unchanged.
                        head = String.valueOf(CharUtils.titlecase(first, Locale.getDefault()));
                    } else {
                        head = String.valueOf(first);
                    }

                    builder.append(head);
                    String rest = title.substring(1);
                    builder.append(rest);
                    title = builder.toString();
                }
            }

            label.setText(title);
            dirsFilter.setOnClickListener(new ActionClickListener(3, SearchDialog.this));
            UiHelper.applyFocusAnimator(recentButton);
            recentButton.setOnClickListener(new ActionClickListener4(SearchDialog.this, 1, this));
        }


    }

    /**
     * Holds the icon, title and subtitle views of one result row so binding needs no look-ups.
     */
    public static class ItemViewHolder extends Presenter.ViewHolder {
        public final ChannelIconView icon;
        public final TextView title;
        public final TextView subtitle;

        public ItemViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.search_item_icon);
            this.title = view.findViewById(R.id.search_item_title);
            this.subtitle = view.findViewById(R.id.search_item_subtitle);
        }
    }

    /** The result row's holder that the adapter's holder factory (DefaultConditionFactory kind 11) makes. */
    public static final class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inflates d_search_item rows and binds channels, shows and VOD nodes. Every bound row, of any
     * type, gets the same click, long-click and action handlers for its item.
     */
    public final class SearchAdapter extends ItemPresenter {
        public SearchAdapter() {
            super(LayoutInflater.from(SearchDialog.this.activity), R.layout.d_search_item, new DefaultConditionFactory(SearchDialog.this));
        }

        @Override
        public final void bindItem(Presenter.ViewHolder viewHolder, Object item) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            boolean isChannel = item instanceof Channel2;
            SearchDialog context = SearchDialog.this;

            String groupName;

            // A Channel2 row reads "name — current programme title", with a subtitle of the TV
            // mark and the channel's category title joined by " » ".
            if (isChannel) {
                holder.icon.setVisibility(View.VISIBLE);
                Channel2 channel = (Channel2) item;
                holder.icon.bindChannel(channel);
                TextView titleView = holder.title;
                String text = channel.displayName();
                StringBuilder sb = new StringBuilder();
                sb.append(text);
                sb.append(" — ");
                // The current programme comes from TaskScheduler.channelSource through
                // EpgRepository.
                text = EpgRepository.getCurrentProgram(TaskScheduler.channelSource, channel, false, 0L, 6).getDisplayTitle();
                sb.append(text);
                titleView.setText(sb.toString());
                Channel group = channel.category;
                holder.subtitle.setText(ListUtils.join(ArrayUtils.listOf(new String[]{"📺", group != null ? group.title : null}), " » ", null, null, null, 62));
            } else {
                groupName = null;
                if (item instanceof Show) {
                    EpgRepository repository = TaskScheduler.channelSource;
                    String channelId = ((Show) item).channelId;
                    Channel2 channel = EpgRepository.findProgramById(repository, channelId);
                    // A Show row shows a channel icon only when its channel id resolves to a
                    // channel. Otherwise the icon is INVISIBLE, keeping the title aligned with the
                    // other rows.
                    if (channel != null) {
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.icon.bindChannel(channel);
                    } else {
                        holder.icon.setVisibility(View.INVISIBLE);
                    }

                    TextView titleView = holder.title;
                    String showTitle = ((Show) item).getDisplayTitle();
                    // The weekday is formatted from the start time converted by toLocalMillis. The
                    // relative part is formatted from the unconverted start time together with the
                    // activity's resources.
                    long start = TimeFormats.toLocalMillis(((Show) item).getStartMillis());
                    StringBuilder sb = new StringBuilder();
                    sb.append(showTitle);
                    sb.append(" — ");
                    sb.append(((SimpleDateFormat) TimeFormats.weekdayFormat.get()).format(Long.valueOf(start)));
                    sb.append(", ");
                    sb.append(TimeFormats.formatRelativeTime(((Show) item).getStartMillis(), context.activity.getResources()));
                    titleView.setText(sb.toString());
                    TextView subtitleView = holder.subtitle;
                    if (channel != null) {
                        Channel group = channel.category;
                        if (group != null) {
                            groupName = group.title;
                        }
                    }

                    // The subtitle joins the clock mark, the channel's category title and the
                    // channel name with " » ". The last two are null when no channel was found.
                    subtitleView.setText(ListUtils.join(ArrayUtils.listOf(new String[]{"⏲", groupName, channel != null ? channel.displayName() : null}), " » ", null, null, null, 62));
                } else if (item instanceof VodNode) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.loadLogo(((VodNode) item).info.logoUrl);
                    holder.title.setText(((VodNode) item).info.getTitle());
                    // A VOD row's subtitle is its ancestor path joined with " » ", each element
                    // rendered by Decorator(7).
                    holder.subtitle.setText(ListUtils.join(((VodNode) item).getAncestors(), " » ", null, null, new Decorator(7), 30));
                }
            }

            // Listeners are set on every bind because the holder's view is reused for different
            // items.
            holder.view.setOnClickListener(new ActionClickListener2(context, 1, item));
            holder.view.setOnLongClickListener(new LongClickHandler(context, 0, item));
            ItemPresenter.attachActions(holder, new ActionTask6(context, 8, item));
        }
    }
}
