/*
 * Packs a numbered action and its two arguments into one Function0, so that UI, playback, catalog
 * and storage work can be handed to code that only accepts a no-argument callback. invoke switches
 * on taskId, casts arg1 and arg2 to the types that branch needs, does the work, and returns
 * Unit.INSTANCE whenever it returns normally. Several branches do not finish the work inline. They
 * post a Runnable to the main Handler held by NetworkUtils, or pass on a further dispatcher object
 * (DispatchingCallback, MultiAction, ActionDispatcher2, DispatchingFunction) that carries the next
 * step. State is shared only through the objects passed in and through static holders such as
 * TaskScheduler, AlternativeChannels, ConfigRegistry and BaseApplication.
 */
package app.tasks2;

import app.tasks2.TextInputDialog.ShowViewRunnable;
import android.app.Activity;
import android.os.Handler;
import android.util.JsonReader;
import android.view.View;

import app.core.SearchResultsRunnable;
import app.channels.AlternativeChannels;
import app.channels.CategoryManager;
import app.channels.ChannelCache;
import app.channels.ChannelInfo;
import app.channels.Closeables;
import app.channels.EpgRepository;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import app.core.NodeComparators;
import app.core.ProviderSettingsMenu;
import app.core.SearchUtils;
import app.core.StorageDirs;
import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.folder.CachedContentSource;
import app.folder.FolderUtils;
import app.folder.VodCatalog;
import app.folder.VodNode;
import app.iptv.DispatchingFunction;
import app.iptv.MediaConfig;
import app.epg2.Epg;
import app.model2.ActionDialog;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.GroupType;
import app.model2.Show;
import app.playback.EventLog;
import app.playback.PlaylistStore;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.epg.search.EpgChannelHolder;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.MenuState;
import app.settings.Settings2;
import app.tasks.ChannelVideoView;
import app.tasks.UiActionTask;
import app.text.StringChecks;
import app.units.UnitLabels;
import app.display.PlaybackErrorHandler;
import app.display.PlaybackState;
import app.display.SourceCheckTask;
import app.backup.FileCache;
import app.ui.actions.EpgProviderMenu;
import app.ui.actions.ProviderLoadTask;
import app.ui.actions.GuideController;
import app.ui.actions.PlainVodFragment;
import app.ui.actions.TaskRunner;
import app.ui.actions.VodFragment;
import actions.DeferredAction;
import actions.SessionManager;
import app.callbacks.ItemCallback;
import app.lang.Lazy;
import kotlin.Unit;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.util.ObjectUtils;
import player.StringFormat;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * One Function0 that runs one of many small closures, chosen by taskId; arg1 and arg2 are cast per
 * case, so the pair passed in must match the types that case expects or run throws
 * ClassCastException.
 */
public final class DispatchTask2 implements Function0 {
    /**
     * Selects the branch of invoke; any value outside 0 to 20 falls through to the default branch,
     * which expects a VodFragment and a VodNode.
     */
    public final int taskId;
    /**
     * First argument. Its required type depends on taskId, for example an Activity for 0 and 20 or
     * a JsonReader for 2 and 11, and it is cast only when invoke runs.
     */
    public final Object arg1;
    /**
     * Second argument, cast per branch like arg1; a mismatched pair fails only at invoke time, not
     * at construction.
     */
    public final Object arg2;

    /**
     * The parameter order is arg1, taskId, arg2, not id first, so callers must put the number
     * between the two arguments.
     */
    public DispatchTask2(Object arg1, int taskId, Object arg2) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Fixes taskId at 7, whose branch calls onProgrammeSelected on the listener with the given
     * show; the channel parameter is not stored.
     */
    public DispatchTask2(PlaybackEvents.Listener listener, Channel2 channel, Show program) {
        this.taskId = 7;
        this.arg1 = listener;
        this.arg2 = program;
    }

    @Override
    public final Object invoke() {
        // Copied into a local before the switch; each branch reads only the fields it casts.
        int taskId = this.taskId;
        // Label table passed to Closeables.hiddenString in branches 5, 9 and 15 to obtain the keys
        // and screen name they use.
        String[] labels = UnitLabels.labels;
        switch (taskId) {
            case 0: {
                Activity _this_1 = (Activity) this.arg1;
                SourceLoader sourceLoader = (SourceLoader) this.arg2;
                BaseApplication app = BaseApplication.instance;
                // Builds a bottom sheet whose title joins two resource strings as "title (columns
                // label)". Its MultiTask2 callback receives the same SourceLoader and Activity
                // that the numbered items below act on.
                final BottomSheet menu = new BottomSheet(4, com.google.android.gms.internal.cast.m5_2.j(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.category_recent_channels), " (", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.list_num_columns), ")"), new MultiTask2(sourceLoader, 1, _this_1));
                String labelDefault = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.by_default);
                // An empty label would make charAt(0) throw, so the case change is attempted only
                // when there is at least one character.
                if (labelDefault.length() > 0) {
                    // Passes the first character, title-cased when it is lower case, together with
                    // the full label and index 1, so a label "default" is shown as "Default" while
                    // "Default" stays unchanged.
                    labelDefault = com.google.android.gms.internal.play_billing.z5_2.k(new StringBuilder(), Character.isLowerCase(labelDefault.charAt(0)) ? CharUtils.titlecase(labelDefault.charAt(0), Locale.getDefault()) : String.valueOf(labelDefault.charAt(0)), labelDefault, 1);
                }
                // First entry; choosing it runs MultiAction with the loader and activity, while
                // the numbered entries below run ResultAction with their number.
                BottomSheet.addItem$default(menu, labelDefault, null, null, false, false, null, null, null, null, null, null, false, null, null, false, new MultiAction(sourceLoader, _this_1), 65534);
                // Progression from 1 to 10 with step 1 gives ten entries labelled "1" through
                // "10"; only entries after the first get true in the fifth argument.
                Iterator it = new IntProgression(1, 10, 1).iterator();
                while (((IntRangeIterator) it).hasNext) {
                    int i = ((IntRangeIterator) it).nextInt();
                    BottomSheet.addItem$default(menu, String.valueOf(i), null, null, false, i > 1, null, null, null, null, null, null, false, null, null, false, new ResultAction(i, sourceLoader, _this_1), 65518);
                }
                // The sheet is shown only after all eleven entries are added, so every entry is
                // present when it appears.
                menu.show(_this_1);
                return Unit.INSTANCE;
            }
            case 1: {
                TextInputDialog _this = (TextInputDialog) this.arg1;
                View view = (View) this.arg2;
                ConfigRegistry.recentInputs.getClass();
                // Reads the stored recent-inputs entry; when nothing is stored the branch ends
                // without touching the dialog.
                CacheEntry loadedConfig = ConfigLoader.load(ConfigRegistry.recentInputs, null);
                if (loadedConfig != null) {
                    // Suggestions are stored in the "list" extra as one string with entries
                    // separated by "^".
                    String nameString = loadedConfig.extras.get("list");
                    if (nameString != null) {
                        List list = StringChecks.split(nameString, new String[]{"^"}, 0, 6);
                        // An empty split result is turned into null, so suggestions are only
                        // replaced, and the view only shown, when at least one entry exists.
                        if (!(!list.isEmpty())) {
                            list = null;
                        }
                        if (list != null) {
                            _this.suggestions = list;
                            // With a delay of -1 the check below takes the immediate post branch,
                            // so the view is shown on the main thread as soon as the Handler runs
                            // it.
                            long longValue = Integer.valueOf(-1).longValue();
                            ShowViewRunnable showView = new ShowViewRunnable(view);
                            if (longValue <= 0L) {
                                ((Handler) NetworkUtils.mainHandler.getValue()).post(showView);
                            } else {
                                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(showView, longValue);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                JsonReader reader = (JsonReader) this.arg1;
                ArrayList list = (ArrayList) this.arg2;
                Lazy jsonState = JsonReaders.SUCCESS_LOG_HOLDER;
                // Each field of the current JSON object is handed to a DispatchingCallback
                // carrying the target list and the reader, which fills the list as fields are
                // read.
                JsonReaders.readObjectFields(reader, new DispatchingCallback(list, 6, reader));
                return Unit.INSTANCE;
            }
            case 3: {
                DelayedProgressDialog progressDialog = (DelayedProgressDialog) this.arg1;
                MenuState state = (MenuState) this.arg2;
                // Breadth-first scan of every storage root for folders that hold media files;
                // results are collected in match0 and the visited paths in set.
                List<File> fileList = StorageDirs.getStorageDirectories();
                LinkedList<File> queue = new LinkedList<>(fileList);
                ArrayList<File> match0 = new ArrayList<>();
                Set<String> set = new LinkedHashSet<>();
                while (true) {
                    File candidate = queue.poll();
                    // An empty queue means the scan is done. The progress dialog is closed and the
                    // result list is delivered on the main thread.
                    if (candidate == null) {
                        progressDialog.cancel();
                        Activity activity = state.activity;
                        long longValue = Integer.valueOf(-1).longValue();
                        WeakReference<Activity> reference = null;
                        // The activity is held weakly so the posted runnable does not keep a
                        // closed screen alive; a null activity yields a null reference.
                        if (activity != null) {
                            reference = new WeakReference<>(activity);
                        }
                        SearchResultsRunnable results = new SearchResultsRunnable(reference, match0, state);
                        if (longValue <= 0L) {
                            ((Handler) NetworkUtils.mainHandler.getValue()).post(results);
                        } else {
                            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(results, longValue);
                        }
                        return Unit.INSTANCE;
                    } else if (!set.contains(candidate.getPath())) {
                        set.add(candidate.getPath());
                        try {
                            File[] files = candidate.listFiles();
                            if (files != null) {
                                int matches = 0;
                                for (File file : files) {
                                    // The extension is compared with a leading dot, so "movie.mkv"
                                    // is checked as ".mkv" against MediaConfig.extensions.
                                    if (MediaConfig.extensions.contains("." + FilesKt.getExtension(file))) {
                                        matches++;
                                    }
                                }
                                // A folder qualifies only with at least ten matching files: nine
                                // videos plus other files are not enough, while ten videos among
                                // twenty files are.
                                if (matches >= 10) {
                                    match0.add(candidate);
                                }
                            }
                            // Listed again for the children; an unreadable folder yields null,
                            // which becomes an empty array so no children are queued.
                            File[] children = candidate.listFiles();
                            if (children == null) {
                                children = new File[0];
                            }
                            for (File file : children) {
                                // Subfolders whose names start with '.' are not queued, so hidden
                                // folders and everything under them are skipped.
                                if (file.isDirectory() && !StringChecks.startsWithChar(file.getName(), '.')) {
                                    queue.add(file);
                                }
                            }
                        } catch (Exception exception) {
                            // A failure on one folder is reported and the loop goes on with the
                            // next queued folder instead of ending the scan.
                            NetworkUtils.reportException(exception, null);
                        }
                    }
                }
            }
            case 4: {
                PlaybackState state = (PlaybackState) this.arg1;
                Epg programme0 = (Epg) this.arg2;
                // Nothing is done once the screen is finishing, because the playlist would belong
                // to a closed activity.
                if (state.activity.isFinishing()) {
                    return Unit.INSTANCE;
                } else if (!ObjectUtils.areEqual(state.getCurrentEvent(false), programme0)) {
                    return Unit.INSTANCE;
                } else {
                    // Finds other airings by matching the programme title, then keeps only those
                    // on channels that the channel source can resolve.
                    List searched = SearchUtils.search(programme0.title, false);
                    ArrayList candidates = new ArrayList<>(searched);
                    if (!candidates.isEmpty()) {
                        ArrayList newPrograms = new ArrayList<>();
                        for (Object item : candidates) {
                            Show program = (Show) item;
                            TaskScheduler.INSTANCE.getClass();
                            if (EpgRepository.findProgramById(TaskScheduler.channelSource, program.channelId) != null) {
                                Epg programme = program.toProgramme();
                                // The same airing is skipped: a show with equal start time, end
                                // time and key is the programme already playing.
                                if (programme0.startTime == programme.startTime && programme0.endTime == programme.endTime && ObjectUtils.areEqual(programme0.key, programme.key)) {
                                    continue;
                                }
                                newPrograms.add(item);
                            }
                        }
                        // Candidates are sorted before use, so the playlist keeps the order
                        // NodeComparators.sorted gives them.
                        Collection finalPrograms = NodeComparators.sorted(newPrograms, null);
                        if (!finalPrograms.isEmpty()) {
                            Epg currentProgram = state.getCurrentEvent(false);
                            // The title is checked again against the current event, since the
                            // current event can change during the search. The playlist is replaced
                            // only if the title still matches.
                            if (ObjectUtils.areEqual(currentProgram != null ? currentProgram.title : null, programme0.title)) {
                                state.playlist = ListUtils.toList(finalPrograms);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
            case 5: {
                String label = (String) this.arg1;
                ProviderSettingsMenu menu = (ProviderSettingsMenu) this.arg2;
                PlaylistStore.PlaylistEntry config = menu.providerConfig;
                String autoDetected = BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.auto_detected);
                Closeables.hiddenString(10518374907904L, labels);
                // The selected label is compared with the localized "auto detected" text; a match
                // clears the stored attribute (puts null), any other label is stored as the value.
                boolean isAutoDetected = ObjectUtils.areEqual(label, autoDetected);
                if (isAutoDetected) {
                    config.attributes.put(Closeables.hiddenString(10582799417344L, labels), null);
                } else {
                    config.attributes.put(Closeables.hiddenString(10599979286528L, labels), label);
                }
                // The provider list is saved before the settings menu is rebuilt, so the rebuilt
                // menu shows the stored value.
                ProviderSettingsMenu.saveProviderList(null);
                menu.buildSettings();
                // Channels are marked only when a concrete value was chosen, not when returning to
                // auto detection.
                if (!isAutoDetected) {
                    TaskScheduler.INSTANCE.getClass();
                    Iterable all = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 51);
                    ArrayList channels = new ArrayList<>();
                    for (Object item : all) {
                        // Keeps only channels whose playlistId equals this provider's id; the
                        // matches are collected first and marked in a second loop.
                        if (((Channel2) item).playlistId == config.id) {
                            channels.add(item);
                        }
                    }
                    for (Object channel : channels) {
                        ChannelCache.setMarked((Channel2) channel, true);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                String token = (String) this.arg1;
                UiActionTask task = (UiActionTask) this.arg2;
                // Proceeds only when normalizing the token leaves it unchanged; a token that
                // normalization alters ends the branch without running anything.
                if (!ObjectUtils.areEqual(StringUtils.normalize(token), token)) {
                    return Unit.INSTANCE;
                } else {
                    // The follow-up work runs through SessionManager once a login exists, carrying
                    // the token and the task inside a MultiAction.
                    SessionManager.runWhenLoggedIn(new MultiAction(token, 11, task));
                    return Unit.INSTANCE;
                }
            }
            case 7: {
                PlaybackEvents.Listener listener = (PlaybackEvents.Listener) this.arg1;
                Show program = (Show) this.arg2;
                listener.onProgrammeSelected(program);
                return Unit.INSTANCE;
            }
            case 8: {
                CategoryManager _this_ = (CategoryManager) this.arg1;
                CachedContentSource source = (CachedContentSource) this.arg2;
                // Starts loading the given source with a new LoadState built from null and 15.
                _this_.loadSource(source, new CategoryManager.LoadState(null, 15));
                return Unit.INSTANCE;
            }
            case 9: {
                StudioActivity _this_ = (StudioActivity) this.arg1;
                ChannelVideoView pane = (ChannelVideoView) this.arg2;
                // Logs the screen event before the panes change.
                EventLog.logScreen(Closeables.hiddenString(2211908157440L, labels));
                // The pane becomes both the sound pane and the focused pane; layoutPanes runs
                // before refreshPanes, so the refresh works on the new layout.
                _this_.setSoundPane(pane);
                _this_.focusedPane = pane;
                _this_.layoutPanes();
                _this_.refreshPanes();
                return Unit.INSTANCE;
            }
            case 10: {
                MenuState state = (MenuState) this.arg1;
                ArrayList methods = (ArrayList) this.arg2;
                // Opens a text dialog titled with the "append user source" string. The entered
                // text goes to a DispatchingCallback that holds the menu state and the list of
                // methods.
                new TextInputDialog(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.append_user_source), false, null, 14).showDialog(state.activity, null, new DispatchingCallback(state, 10, methods));
                return Unit.INSTANCE;
            }
            case 11: {
                JsonReader reader = (JsonReader) this.arg1;
                VodCatalog _this = (VodCatalog) this.arg2;
                // A fresh DTO receives the fields of the current JSON object; its title starts as
                // "" so a record without a title still yields a named node.
                VodCatalog.VodInfoDto guide = new VodCatalog.VodInfoDto();
                String showLabel = "";
                guide.title = "";
                Lazy jsonState = JsonReaders.SUCCESS_LOG_HOLDER;
                // Fills guide from the reader via DispatchingFunction, which also gets the
                // catalog; everything below works from the filled DTO.
                JsonReaders.readObjectFields(reader, new DispatchingFunction(reader, guide, _this, 3));
                VodNode catalog = _this.rootSeries;
                HashMap groupMap = _this.groupsByName;
                VodNode folder = _this.rootMovies;
                Object categories = guide.extra;
                // No extra data means a single title, added as one Show node under rootMovies;
                // otherwise the record is a series whose seasons go under rootSeries.
                if (categories == null) {
                    VodNode showNode = new VodNode(folder, GroupType.Show);
                    showNode.setName(guide.title);
                    Object tags = guide.tags;
                    if (tags != null) {
                        // The label is the normalized text of the first tag; it stays "" when
                        // there are no tags, the first tag is missing, or its text or normalized
                        // text is null.
                        VodCatalog.VodCategory category = (VodCatalog.VodCategory) ListUtils.firstOrNull((List) tags);
                        if (category != null) {
                            String text = category.text;
                            if (text != null) {
                                String normalized = StringUtils.normalize(text);
                                if (normalized != null) {
                                    showLabel = normalized;
                                }
                            }
                        }
                    }
                    showNode.label = showLabel;
                    // applyInfo copies the DTO details onto the node before it is added to the
                    // movies folder.
                    VodCatalog.applyInfo(showNode, guide);
                    folder.children.add(showNode);
                    showNode.adult = guide.flag;
                    String alt0 = guide.altName;
                    // Titles with an altName are also filed under a group of that name in
                    // groupsByName, created on first use and reused for later records with the
                    // same name.
                    if (alt0 != null) {
                        Object slot = groupMap.get(alt0);
                        if (slot == null) {
                            VodNode newGroup = new VodNode(null, GroupType.Group);
                            slot = newGroup;
                            newGroup.setName(alt0);
                            groupMap.put(alt0, slot);
                        }
                        VodNode group = (VodNode) slot;
                        CopyOnWriteArrayList<VodNode> groups = group.children;
                        Object minimal = guide.genres;
                        // A null genre list is treated as empty, so the title is then only in the
                        // movies folder and its group gets no new entry.
                        for (Object item : (List) (minimal != null ? minimal : EmptyLists.EMPTY)) {
                            VodCatalog.VodCategoryGroup category0 = (VodCatalog.VodCategoryGroup) item;
                            Iterator<VodNode> it = groups.iterator();
                            VodNode vodNode = null;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                VodNode next = it.next();
                                // Finds an existing child of the group whose title equals the
                                // genre name, so repeated genres share one node instead of
                                // creating duplicates.
                                if (ObjectUtils.areEqual(next.info.title, category0.name)) {
                                    vodNode = next;
                                    break;
                                }
                            }
                            VodNode leaf = vodNode;
                            if (leaf == null) {
                                leaf = new VodNode(group, GroupType.Group);
                                leaf.setName(category0.name);
                                groups.add(leaf);
                            }
                            // The title is copied into the genre node, so the same show appears
                            // both under movies and under the genre.
                            FolderUtils.copyTree(leaf, showNode);
                        }
                    }
                } else {
                    // Series node under rootSeries, named after the title and holding one child
                    // per season entry.
                    VodNode seriesRoot = new VodNode(catalog, GroupType.Group);
                    seriesRoot.setName(guide.title);
                    VodCatalog.applyInfo(seriesRoot, guide);
                    seriesRoot.adult = guide.flag;
                    catalog.children.add(seriesRoot);
                    Iterator it = ((List) categories).iterator();
                    while (it.hasNext()) {
                        VodCatalog.TaggedValue entry = (VodCatalog.TaggedValue) it.next();
                        VodNode entry0 = new VodNode(seriesRoot, GroupType.Group);
                        BaseApplication app = BaseApplication.instance;
                        // Season name is the localized season word followed by the index, so index
                        // 2 gives "<season word> 2".
                        entry0.setName(BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_episode_details_season) + " " + entry.index);
                        entry0.info.season = entry.index;
                        String tag = StringUtils.normalize(entry.tag);
                        // With a non-null normalized tag the subtitle is "2 <season word> — tag"
                        // for index 2; without one it is built from the index, a space and the
                        // season word.
                        entry0.info.subtitle = tag != null ? entry.index + " " + BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_episode_details_season) + " — " + tag : StringFormat.format(entry.index, " ", BaseApplication.AppAccess.get().getString(appnovatica.tv.R.string.player_episode_details_season));
                        VodCatalog.applyInfo(entry0, guide);
                        entry0.adult = guide.flag;
                        seriesRoot.children.add(entry0);
                        Object entries = entry.value;
                        // A season without an episode list gets an empty list, so it still appears
                        // as an empty season node.
                        if (entries == null) {
                            entries = EmptyLists.EMPTY;
                        }
                        Iterator it0 = ((List) entries).iterator();
                        while (it0.hasNext()) {
                            VodCatalog.EpisodeDto entry1 = (VodCatalog.EpisodeDto) it0.next();
                            VodNode episode = new VodNode(entry0, GroupType.Show);
                            // Each episode takes the series title as its name and carries its
                            // season and episode numbers and the normalized key as subtitle.
                            episode.setName(seriesRoot.info.title);
                            Epg group0 = episode.info;
                            group0.season = entry.index;
                            group0.episode = entry1.index;
                            group0.subtitle = StringUtils.normalize(entry1.key);
                            Object categoryList = entry1.value;
                            VodCatalog.VodCategory category0;
                            String text;
                            String normalized;
                            // The first category's normalized text becomes the label; a null at
                            // any step (list, first item, text or normalized text) gives "".
                            if (categoryList == null || (category0 = (VodCatalog.VodCategory) ListUtils.firstOrNull((List) categoryList)) == null || (text = category0.text) == null || (normalized = StringUtils.normalize(text)) == null) {
                                normalized = "";
                            }
                            episode.label = normalized;
                            VodCatalog.applyInfo(episode, guide);
                            episode.adult = guide.flag;
                            entry0.children.add(episode);
                        }
                    }
                    String alt1 = guide.altName;
                    // Same grouping by altName and genre as for a single title, but the whole
                    // series node, with its seasons, is copied into each genre node.
                    if (alt1 != null) {
                        Object slot = groupMap.get(alt1);
                        if (slot == null) {
                            VodNode newGroup = new VodNode(null, GroupType.Group);
                            slot = newGroup;
                            newGroup.setName(alt1);
                            groupMap.put(alt1, slot);
                        }
                        VodNode group = (VodNode) slot;
                        CopyOnWriteArrayList<VodNode> groups = group.children;
                        Object minimal = guide.genres;
                        for (Object item : (List) (minimal != null ? minimal : EmptyLists.EMPTY)) {
                            VodCatalog.VodCategoryGroup category0 = (VodCatalog.VodCategoryGroup) item;
                            Iterator<VodNode> groupIt = groups.iterator();
                            VodNode vodNode = null;
                            while (true) {
                                if (!groupIt.hasNext()) {
                                    break;
                                }
                                VodNode next = groupIt.next();
                                if (ObjectUtils.areEqual(next.info.title, category0.name)) {
                                    vodNode = next;
                                    break;
                                }
                            }
                            VodNode leaf = vodNode;
                            if (leaf == null) {
                                leaf = new VodNode(group, GroupType.Group);
                                leaf.setName(category0.name);
                                groups.add(leaf);
                            }
                            FolderUtils.copyTree(leaf, seriesRoot);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                FileCache.CacheEntry entry = (FileCache.CacheEntry) this.arg1;
                List channels = (List) this.arg2;
                // Referenced only for the FileCache class; the work is saving the entry by name.
                Set<String> active = FileCache.activeFiles;
                // Saves the entry by name with false, handing an ActionDispatcher2 holding the
                // entry and the channel list as the follow-up step.
                FileCache.saveEntry(entry.name, false, new ActionDispatcher2(entry, 14, channels));
                return Unit.INSTANCE;
            }
            case 13: {
                PlaybackErrorHandler handler = (PlaybackErrorHandler) this.arg1;
                Channel2 channel = (Channel2) this.arg2;
                // The automatic switch to an alternative channel runs only when the fallback
                // setting reads false; the default passed is true.
                if (!Settings2.fallbackSetting.getBoolean(true)) {
                    AlternativeChannels.AlternativeStore _this_1 = AlternativeChannels.store;
                    PlaybackState state = handler.state;
                    List alternatives = AlternativeChannels.alternativesOf(state.channel);
                    if (alternatives != null) {
                        Show timeshift = state.show;
                        // During timeshift only a marked alternative starting before the shown
                        // programme qualifies, searched from the end of the list backwards;
                        // otherwise the first one after the playing head is taken.
                        if (timeshift == null || !state.isTimeshift()) {
                            // A show is used as the timeshift target only while the state reports
                            // timeshift; otherwise the live branch is taken.
                            timeshift = null;
                        }
                        Channel2 fallback;
                        if (timeshift != null) {
                            Object found = null;
                            // Iterates the alternatives from the last index down to the first, so
                            // later entries in the list are tried before earlier ones.
                            Iterator it = ListUtils.reversed(alternatives.size() - 1, alternatives).iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                Channel2 candidate = (Channel2) next;
                                // A candidate qualifies only if it has an archive that starts
                                // before the shown programme, so the programme can be played from
                                // it.
                                if (candidate.hasArchive && candidate.getArchiveStart() < timeshift.getStartMillis()) {
                                    found = next;
                                    break;
                                }
                            }
                            fallback = (Channel2) found;
                        } else {
                            // Outside timeshift the first entry is dropped and the next is chosen,
                            // so with alternatives [A, B, C] the fallback is B; a one-entry list
                            // gives null.
                            fallback = (Channel2) ListUtils.first(ListUtils.drop(1, alternatives));
                        }
                        // The failing channel loses favorite status, the error count is reset to
                        // 0, and the fallback is moved to the front of its alternatives.
                        if (fallback != null) {
                            TaskScheduler.INSTANCE.getClass();
                            TaskScheduler.channelSource.removeFavorite(state.channel);
                            handler.adjustErrorCount(0);
                            AlternativeChannels.moveToFront(4, fallback);
                        }
                    }
                }
                // The source check is posted in every case, whether or not a fallback was chosen
                // or the setting allowed one.
                long longValue = Integer.valueOf(-1).longValue();
                SourceCheckTask check = new SourceCheckTask(channel, handler);
                if (longValue <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(check);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(check, longValue);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Callback callback = (Callback) this.arg1;
                Channel channel = (Channel) this.arg2;
                // Delivers the channel to the callback as given; any null handling is left to the
                // callback.
                callback.invoke(channel);
                return Unit.INSTANCE;
            }
            case 15: {
                Function0 action = (Function0) this.arg1;
                Lazy providerLoader = (Lazy) this.arg2;
                // getValue on the lazy holder produces the channel list on first use; each channel
                // is processed together with its alternatives.
                Iterator<Channel2> it = ((List<Channel2>) providerLoader.getValue()).iterator();
                while (it.hasNext()) {
                    Channel2 channel = it.next();
                    AlternativeChannels.AlternativeStore _this_ = AlternativeChannels.store;
                    Iterable<Channel2> iterable = AlternativeChannels.alternativesOf(channel);
                    // A channel without alternatives is handled as a one-entry group of itself, so
                    // its own order is still cleared.
                    if (iterable == null) {
                        iterable = Collections.singletonList(channel);
                    }
                    Iterator<Channel2> it0 = iterable.iterator();
                    while (it0.hasNext()) {
                        Channel2 channel0 = it0.next();
                        ChannelInfo info = channel0.settings();
                        info.getClass();
                        Closeables.hiddenString(121616293953536L, labels);
                        // Clearing order removes any custom position for that channel.
                        info.order = null;
                        Unit unit = Unit.INSTANCE;
                        TaskScheduler.INSTANCE.getClass();
                        ChannelCache cache = TaskScheduler.provider;
                        cache.getClass();
                        // Persistence is flushed after each channel change instead of once at the
                        // end.
                        cache.persistThrottle.flush();
                    }
                }
                // The completion action is optional and runs only after all channels have been
                // processed.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                EpgProviderMenu menu = (EpgProviderMenu) this.arg1;
                EpgChannelHolder.EntryKey combo = (EpgChannelHolder.EntryKey) this.arg2;
                long longValue = Integer.valueOf(-1).longValue();
                ProviderLoadTask loadTask = new ProviderLoadTask(menu, combo);
                // Posts the provider load for the chosen entry to the main thread rather than
                // running it inside invoke.
                if (longValue <= 0L) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(loadTask);
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(loadTask, longValue);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                PlainVodFragment _this = (PlainVodFragment) this.arg1;
                VodNode node = (VodNode) this.arg2;
                // Loads the node's content into the fragment, passing false as the second
                // argument.
                _this.loadCategory(node, false);
                return Unit.INSTANCE;
            }
            case 18: {
                PlainVodFragment _this = (PlainVodFragment) this.arg1;
                PlainVodFragment.ScreenViews views = (PlainVodFragment.ScreenViews) this.arg2;
                PlainVodFragment.ScreenViews screenViews = _this.views;
                // A visibility of 0 is View.VISIBLE, so focus goes to the search button when it is
                // shown and to the vertical list otherwise.
                if ((screenViews == null ? null : screenViews).searchButton.getVisibility() == 0) {
                    PlainVodFragment.ScreenViews screenViews0 = _this.views;
                    (screenViews0 == null ? null : screenViews0).searchButton.requestFocus();
                } else {
                    views.verticalList.requestFocus();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                GuideController controller = (GuideController) this.arg1;
                Channel item = (Channel) this.arg2;
                Activity activity = controller.activity;
                ItemCallback itemCallback = new ItemCallback(12, controller);
                // When the action dialog does not handle the item, a delayed progress dialog is
                // created and a DeferredAction with the item, dialog and controller is scheduled
                // on the default executor.
                if (!ActionDialog.showDialog(4, activity, new TaskRunner(2, controller), itemCallback, item)) {
                    DelayedProgressDialog dialog = new DelayedProgressDialog(activity);
                    NetworkUtils.scheduleDefault(new DeferredAction(item, dialog, controller, false));
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Activity activity = (Activity) this.arg1;
                VodNode vodNode = (VodNode) this.arg2;
                TaskScheduler.INSTANCE.getClass();
                // Opens the group prompt for the node using the shared sorter from TaskScheduler.
                CategoryManager.showGroupPrompt(TaskScheduler.sorter, activity, vodNode, 24);
                return Unit.INSTANCE;
            }
            // Any taskId not matched above, including negative numbers and values above 20, asks
            // the fragment's description view to update for the node.
            default: {
                VodFragment _this = (VodFragment) this.arg1;
                VodNode node = (VodNode) this.arg2;
                ShowDescriptionView viewShowDetails = _this.descriptionView;
                ShowDescriptionView.requestUpdate(viewShowDetails == null ? null : viewShowDetails, node, null, 14);
                return Unit.INSTANCE;
            }
        }
    }
}
